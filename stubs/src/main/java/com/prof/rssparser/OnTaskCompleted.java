package com.prof.rssparser;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Stand-in for the RSS Parser library (com.prof.rssparser, old API): receives the parsed feed or
 * the failure, on the main thread.
 */
public interface OnTaskCompleted {

    void onTaskCompleted(@NotNull List<Article> list);

    void onError(@NotNull Exception e);
}
