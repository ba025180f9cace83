/*
 * Supplies a pager with one ImageView page per drawable id in the array, so the page count is the
 * array length and an empty array gives no pages.
 */
package com.dalvilix.android.animalsoundsandpictures;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per picture: each page is an ImageView showing images[position].
 */
public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] images;

    public ViewPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is both the page and its key: it is added to the container here, matched by
        // identity in isViewFromObject and removed again in destroyItem.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
