package com.prof.rssparser;

import android.os.Handler;
import android.os.Looper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for Parser of the RSS Parser library (com.prof.rssparser, old API): execute(url)
 * downloads and parses an RSS 2.0 feed in the background; the result goes to the listener given
 * to onFinish, on the main thread (so onFinish may be called after execute).
 */
public class Parser {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']");

    private OnTaskCompleted onComplete;

    public void onFinish(OnTaskCompleted onComplete) {
        this.onComplete = onComplete;
    }

    /**
     * method that fetches and parses the feed at the url
     */
    public void execute(final String url) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Article> articles = parse(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onComplete != null) {
                                onComplete.onTaskCompleted(articles);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onComplete != null) {
                                onComplete.onError(e);
                            }
                        }
                    });
                }
            }
        }, "rssparser").start();
    }

    /*Reads every <item> of the feed*/
    private static List<Article> parse(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            in.close();
            List<Article> articles = new ArrayList<>();
            NodeList items = document.getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                Article article = new Article();
                article.title = text(item, "title");
                article.link = text(item, "link");
                article.pubDate = text(item, "pubDate");
                article.description = text(item, "description");
                // The picture comes from the enclosure, else media:content, else the first <img>
                // of the description.
                article.image = attribute(item, "enclosure", "url");
                if (article.image == null) {
                    article.image = attribute(item, "media:content", "url");
                }
                if (article.image == null && article.description != null) {
                    Matcher matcher = IMG_SRC.matcher(article.description);
                    article.image = matcher.find() ? matcher.group(1) : null;
                }
                articles.add(article);
            }
            return articles;
        } finally {
            connection.disconnect();
        }
    }

    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }

    private static String attribute(Element item, String tag, String name) {
        NodeList nodes = item.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            return null;
        }
        String value = ((Element) nodes.item(0)).getAttribute(name);
        return value.isEmpty() ? null : value;
    }
}
