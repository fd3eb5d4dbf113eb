package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.solratec.headlines4u.ObjectUtil.HtmlDescriptionObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;

import java.util.ArrayList;

/**
 * Adapter for the sources of one local news story, shown in the bottom sheet's ListView. Each row
 * shows a related story's title and its source; subclasses handle the tap.
 */
public abstract class NewSourceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HtmlDescriptionObject> descriptionObjectArrayList = new ArrayList<>();

    public NewSourceAdapter(Context context, ArrayList<HtmlDescriptionObject> descriptionObjectArrayList) {
        this.context = context;
        this.descriptionObjectArrayList = descriptionObjectArrayList;
    }

    @Override
    public int getCount() {
        return descriptionObjectArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return descriptionObjectArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SourceHolder sourceHolder;
        // A recycled row keeps its holder in the tag, so views are looked up only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_source_row_layout, parent, false);
            sourceHolder = new SourceHolder(convertView);
            convertView.setTag(sourceHolder);
        } else {
            sourceHolder = (SourceHolder) convertView.getTag();
        }

        HtmlDescriptionObject descriptionObject = descriptionObjectArrayList.get(position);
        sourceHolder.txtNewsTitle.setText(descriptionObject.getTitle());
        sourceHolder.txtNewsSource.setText(descriptionObject.getNewSource());

        // The position is stored on the row at bind time and read back on tap.
        sourceHolder.layoutSource.setTag(position);
        sourceHolder.layoutSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) sourceHolder.layoutSource.getTag();
                selectNews(pos);
            }
        });
        return convertView;
    }

    private class SourceHolder {
        private LinearLayout layoutSource;
        private UbuntuMediumTextview txtNewsTitle;
        private UbuntuRegularTextview txtNewsSource;

        public SourceHolder(View view) {
            layoutSource = (LinearLayout) view.findViewById(R.id.layout_source);
            txtNewsTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_news_title);
            txtNewsSource = (UbuntuRegularTextview) view.findViewById(R.id.txt_news_source);
        }
    }

    /**
     * Receives the position of the tapped source in the story's description list.
     */
    public abstract void selectNews(int position);
}
