/*
 * Supplies image cells for a grid from a list of strings. If isLoadFile is true, the default from
 * the two-argument constructor, each string is loaded as a File path. The three-argument
 * constructor can set it false, and then the string is passed to the loader as is.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;

import java.io.File;
import java.util.List;

public class GridImgAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once from the context and used to inflate each cell.
     */
    private LayoutInflater inflater;// 视图容器
    private List<String> results;
    private GlideImageLoader imageLoader;
    private boolean isLoadFile = true;

    public GridImgAdapter(Context mContext, List<String> results) {
        this.mContext = mContext;
        this.results = results;
        inflater = LayoutInflater.from(mContext);
        imageLoader = new GlideImageLoader();
    }

    public GridImgAdapter(Context mContext, List<String> results, boolean isLoadFile) {
        this.mContext = mContext;
        this.results = results;
        this.isLoadFile = isLoadFile;
        inflater = LayoutInflater.from(mContext);
        imageLoader = new GlideImageLoader();
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never called with it.
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored. The holder stored in
        // the tag is therefore never read back.
        convertView = inflater.inflate(R.layout.item_gridview_sc, null);

        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
        convertView.setTag(holder);
        // A null entry leaves the cell's image empty instead of failing.
        if (results.get(position) != null) {
            if (isLoadFile) {
                imageLoader.displayImage(new File(results.get(position)), holder.image);
            } else {
                imageLoader.displayImage(results.get(position), holder.image);
            }
        }


        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
    }
}
