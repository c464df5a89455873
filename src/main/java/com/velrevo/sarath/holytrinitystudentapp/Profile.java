/*
 * Fragment showing the signed-in student's profile. onCreateView binds the text fields and the
 * circular picture and initialises the Universal Image Loader singleton with its default
 * configuration. When online, it shows the metaball loader and calls downloadData with the user id
 * saved at login. On success the loader is hidden, and only when the message is "found" does the
 * first student record fill the fields and load its image into the circular view. A failure hides
 * the loader and shows a toast.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pkmmte.view.CircularImageView;
import com.velrevo.sarath.holytrinitystudentapp.model.ProfileModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Profile extends Fragment {

    TextView name, std, fname, mothername, address, email, phoneno;
    CircularImageView profileimage;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    MetaballView pgbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.profile_fragment, container, false);
        profileimage = (CircularImageView) v.findViewById(R.id.profile_student_picture);
        name = (TextView) v.findViewById(R.id.profile_student_name);
        std = (TextView) v.findViewById(R.id.profile_student_std);
        fname = (TextView) v.findViewById(R.id.tv_profile_fathername);
        mothername = (TextView) v.findViewById(R.id.tv_profile_mothernmae);
        address = (TextView) v.findViewById(R.id.tv_profile_address);
        email = (TextView) v.findViewById(R.id.tv_profile_email);
        phoneno = (TextView) v.findViewById(R.id.tv_profile_phno);
        pgbar = (MetaballView) v.findViewById(R.id.profile_metaballvew);

        imageLoader = ImageLoader.getInstance(); // Get singleton instance
        // The loader is initialised before the request is sent, so it is ready when displayImage
        // runs in the success callback.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void downloadData() {
        // The user id saved at login is the only request parameter.
        Apiclient.getStudentappDetails().GetStudentProfileDetails(SaveSharedPreference.getUserId(getActivity()), new Callback<ProfileModel>() {
            @Override
            public void success(ProfileModel profileModel, Response response) {
                System.out.println("profile fetched successfully" + response.getUrl());
                // The loader is hidden on every successful reply, including replies whose message
                // is not "found", which leave the fields as laid out.
                pgbar.setVisibility(View.GONE);
                if (profileModel.getMessage().equals("found")) {
                    // Memory and disk caching avoid downloading the picture again on later visits.
                    // EXIF parameters let the photo's stored orientation apply, and RGB_565 uses 2
                    // bytes per pixel instead of 4.
                    options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();

                    // The image URL is the base URL joined directly to the first student's image
                    // path, the same form that login stores.
                    imageLoader.displayImage(profileModel.getBaseUrl()+profileModel.getStudent().get(0).getImgpath(), profileimage, options, new SimpleImageLoadingListener() {
                                Animation rotation;

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // FIT_XY is applied only after the bitmap arrives and
                                    // stretches it to fill the circular view's bounds.
                                    profileimage.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                            }, new ImageLoadingProgressListener() {
                                @Override
                                public void onProgressUpdate(String imageUri, View view, int current,
                                                             int total) {
                                }
                            }
                    );
                    name.setText(profileModel.getStudent().get(0).getName());
                    // For example, a std of "10" and a division of "B" give "Class : 10 Div : B".
                    std.setText("Class : " + profileModel.getStudent().get(0).getStd() + " Div : " + profileModel.getStudent().get(0).getDivision());
                    fname.setText(profileModel.getStudent().get(0).getFathername());
                    mothername.setText(profileModel.getStudent().get(0).getMothername());
                    address.setText(profileModel.getStudent().get(0).getAddress());
                    email.setText(profileModel.getStudent().get(0).getEmail());
                    phoneno.setText(profileModel.getStudent().get(0).getPhone());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pgbar.setVisibility(View.GONE);
                // Unlike the non-"found" case, a failed request does tell the user, through a
                // toast.
                Toast.makeText(getActivity(), "Profile could not be loaded", Toast.LENGTH_SHORT).show();
                System.out.println("profile fetched failed");
            }
        });
    }
}
