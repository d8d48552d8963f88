/*
 * Feeds a list of Blog items into item_blog rows and opens a detail screen when a row is tapped.
 * setBlogs replaces the adapter's own list and appendBlogs adds to its end, and both call
 * notifyDataSetChanged so the list redraws. The same instance acts as the adapter and as the
 * item-click listener, and onItemClick reads the same blogs list that getView binds from, shifted
 * down by one position.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.BlogDetailActivity;
import com.mellelia.windthunder.model.Blog;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class BlogAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Owned by the adapter: callers' items are copied in with addAll, so later changes to a
     * caller's list do not reach the rows until set or append runs again.
     */
    private List<Blog> blogs = new ArrayList<Blog>();

    public String getName() {
        return "BlogAdapter";
    }


    public BlogAdapter(Context context) {
        this.context = context;
    }

    public void setBlogs(List<Blog> blogs) {
        this.blogs.clear();
        this.blogs.addAll(blogs);

        notifyDataSetChanged();
    }

    public void appendBlogs(List<Blog> blogs) {
        this.blogs.addAll(blogs);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return blogs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives with the previous item's text, image and visibility, so every
        // view below is set on each bind, in both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blog, parent, false);
        }

        Blog blog = blogs.get(position);
        TextView tvTitle = ViewFinder.findCachedView(convertView, R.id.tv_title);
        tvTitle.setText(blog.getTitle());

        TextView tvCreateTime = ViewFinder.findCachedView(convertView, R.id.tv_create_time);
        // The pattern gives a two-digit month and day marked with 月 and 日, then a 24-hour hour and
        // minute.
        tvCreateTime.setText(DateFormatHelper.formatWithPattern(blog.getCreate_time(), "MM月dd日 HH:mm"));

        String imageUrl = blog.getImage().getUrl();
        ImageView iv_image = ViewFinder.findCachedView(convertView, R.id.iv_image);
        // INVISIBLE rather than GONE keeps the image's space in the row when there is no URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            iv_image.setVisibility(View.VISIBLE);
            DialogUtil.loadImage(context, iv_image, imageUrl);
        } else {
            iv_image.setVisibility(View.INVISIBLE);
        }

        TextView tvContent = ViewFinder.findCachedView(convertView, R.id.tv_content);
        tvContent.setText(blog.getBody());

        View line = ViewFinder.findCachedView(convertView, R.id.divider);
        // Only the last row shows its divider, and a recycled row that used to be last gets it
        // hidden again here.
        if (position == getCount() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionLogger.logClick("BlogAdapter Item position " + (position - 1), getName(), "点击 动态播报 列表项");

        // Clicked positions run one ahead of this list: a tap at position 1 opens blogs.get(0),
        // and the log text above uses the same shifted index.
        Blog blog = blogs.get(position - 1);

        Intent intent = new Intent(context, BlogDetailActivity.class);
        intent.putExtra("com.mellelia.windthunder.EXTRA_ID", blog.getId());
        intent.putExtra("com.mellelia.windthunder.EXTRA_TITLE", "动态播报详情");
        intent.putExtra("com.mellelia.windthunder.EXTRA_URL", blog.getLink());
        context.startActivity(intent);
    }
}
