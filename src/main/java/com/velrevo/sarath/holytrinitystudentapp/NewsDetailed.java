/*
 * Shows one news item: onCreateView inflates the news_detailed layout, fills the title and
 * description views from the fragment's argument bundle, and then takes one of two branches. When
 * an image path is present, it loads baseurl plus image into the ImageView through the Universal
 * Image Loader singleton. Otherwise it removes the image view. All four values are read from the
 * same Bundle, but only the image key decides which branch runs.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * One news item opened from NewsandEvents: arguments title, description, image and baseurl.
 */
public class NewsDetailed extends Fragment {
    TextView title, description;
    ImageView image;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news_detailed, container, false);
        title = (TextView) v.findViewById(R.id.tv_news_detailed_title);
        description = (TextView) v.findViewById(R.id.tv_news_detailed_description);
        image = (ImageView) v.findViewById(R.id.iv_news_detailed_image);
        // The bundle is set by whoever creates this fragment before it is shown. A missing title
        // or description key hands setText a null, which a TextView shows as empty text.
        Bundle bndle = getArguments();
        title.setText(bndle.getString("title"));
        description.setText(bndle.getString("description"));
        // The image path is joined to the base URL as Aboutschool does; no path, no image view.
        if (bndle.getString("image") != null) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            // Pictures are cached in memory and on disk and turned upright from their EXIF data.
            // They are decoded as RGB_565, which takes two bytes per pixel instead of the four of
            // ARGB_8888.
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            // The address is plain string concatenation, so any separator between the two parts
            // must already be in baseurl or in image.
            imageLoader.displayImage(bndle.getString("baseurl") + bndle.getString("image"), image, options);
        } else {
            // GONE takes the view out of layout, not just out of sight.
            image.setVisibility(View.GONE);
        }
        return v;
    }
}
