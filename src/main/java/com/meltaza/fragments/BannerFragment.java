/*
 * Builds an image slider from the banners handed over through newInstance() arguments and reacts
 * to taps on its pages. onCreateView() reads the list back and adds one ImagePageItem per banner.
 * Each page gets the banner title and an image string made of a decoded prefix followed by the
 * banner's image value. The banner link goes under "extra" in the page bundle, and onSliderClick()
 * reads that value to either open it directly or open activityseven with it.
 */
package com.meltaza.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolor.me.slide.SliderLayout;
import com.dalrolor.me.slide.items.ImagePageItem;
import com.dalrolor.me.slide.items.PageItem;
import com.meltaza.models.Banner;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.StringDecoder;
import com.misafen.moviesonlinehd.activityseven;
import com.misafen.moviesonlinehd.activitysix;

import java.util.ArrayList;

public class BannerFragment extends Fragment implements PageItem.OnSliderClickListener {

    /**
     * This instance's list, from the arguments that newInstance sets, so it outlives a recreation.
     */
    ArrayList<Banner> banners;
    /**
     * Scratch slot for the loop in onCreateView(); after the loop it holds the last banner, or
     * stays null when the list is empty.
     */
    Banner currentBanner;
    StringDecoder stringDecoder = new StringDecoder();

    /**
     * Stores the list under "banners" in the arguments bundle, the only place onCreateView() reads
     * it from, so instances must be created here.
     */
    public static BannerFragment newInstance(ArrayList<Banner> banners) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("banners", banners);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layoutthree, container, false);
        banners = (ArrayList<Banner>) getArguments().getSerializable("banners");

        SliderLayout sliderLayout = rootView.findViewById(R.id.slider);

        for (int pos = 0; pos < banners.size(); pos++) {
            currentBanner = banners.get(pos);
            ImagePageItem pageItem = new ImagePageItem(getContext());
            pageItem.title(currentBanner.getTitle()).image(stringDecoder.decode("\u01b8\u01d8\u022c\u0260\u017c\u0158\u0140\u022e\u01dc\u01d0\u01c6\u023a\u027c\u0216\u019e\u01ac\u01b2\u01a0\u025e\u01e4\u01d2\u01b4\u0232\u01bc\u0154\u01dc\u0256\u0290\u018a\u0196\u01c2\u01be\u01d2\u024a\u01e4\u01c4\u01c6\u0218\u01da\u01d4\u01e6\u01d6\u0276\u0206\u0192\u01c2\u01ce\u0230\u0252\u01d2\u01d6\u01c0\u0244\u01b4\u01d6\u01d4\u01d4\u0284\u01fc\u01a4\u0166\u01b6\u0206\u0264\u01cc\u01d8\u01be\u01d0", "34asd00_00asd34") + currentBanner.getImage()).scaleType(PageItem.ImageScale.Fit).clickListener(this);
            // The link rides in the page's own bundle so onSliderClick(), which receives only the
            // page, can tell which banner was tapped.
            pageItem.getBundle().putString("extra", currentBanner.getLink());
            sliderLayout.addSlider(pageItem);
        }

        sliderLayout.setPresetIndicator(SliderLayout.IndicatorPosition.Center_Bottom);
        sliderLayout.setDuration(4000);
        return rootView;
    }

    @Override
    public void onSliderClick(PageItem pageItem) {

        // A plain prefix test, so a link starting with "https" also takes this branch; anything
        // else is passed on as an id.
        if (pageItem.getBundle().getString("extra").startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageItem.getBundle().getString("extra")));
            startActivity(intent);
        } else {

            Intent intent = new Intent(getActivity(), activityseven.class);
            intent.putExtra("Id", String.valueOf(pageItem.getBundle().getString("extra")));
            startActivity(intent);
            activitysix.showInterstitial();
        }
    }
}
