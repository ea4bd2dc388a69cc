/*
 * Shows one picture at full size in a fragment, acting as the view in a view-presenter-model trio.
 * newInstance packs a position and a URL into the arguments. onCreate reads the URL, and
 * onCreateView builds the layout and at once asks the presenter to load the picture. The presenter
 * calls ShowProgress when a download starts, then either ResultImagesDetailSuccess with the bitmap
 * or ResultImagesDetailFailure. Those callbacks touch the views found in initializeView, so the
 * request has to come after the findViewById calls.
 */
package com.sysanex.decoration.photopicker.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.widget.SmoothImageView;
import com.sysanex.decoration.photopicker.presenter.ImagesDetailFragmentPresenterImpl;
import com.sysanex.decoration.photopicker.view.ImagesDetailFragmentView;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.UtilsToast;

public class ImagesDetailFragment extends Fragment implements ImagesDetailFragmentView {
    private static final String ARG_POSITION = "position";
    private static final String ARG_PICURL = "picurl";

    private String picUrl;

    private RelativeLayout rl_preload;
    private ImageView iv_preload;
    private ProgressBar progressBar;
    private SmoothImageView photoView;
    private GlideUtils glideUtils;

    private ImagesDetailFragmentPresenterImpl imagesDetailFragmentPresenter;


    public static ImagesDetailFragment newInstance(int position, String picUrl) {
        ImagesDetailFragment f = new ImagesDetailFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_PICURL, picUrl);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL becomes empty. The model then makes no request and fires no
        // callback, so the layout stays as inflated.
        picUrl = getArguments() != null ? getArguments().getString(ARG_PICURL) : "";
        glideUtils = GlideUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.imagesdetailfragment_layout, container, false);
        initializeView(rootView);
        return rootView;
    }

    private void initializeView(View view) {
        imagesDetailFragmentPresenter = new ImagesDetailFragmentPresenterImpl(this);

        rl_preload = (RelativeLayout) view.findViewById(R.id.rl_preload);
        iv_preload = (ImageView) view.findViewById(R.id.iv_preload);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        photoView = (SmoothImageView) view.findViewById(R.id.photoView);

        // This call is issued last because a cached bitmap is reported synchronously, inside it,
        // straight to ResultImagesDetailSuccess, which needs photoView already set. In that case
        // ShowProgress never runs.
        imagesDetailFragmentPresenter.RequestImagesDetail(getActivity(),picUrl);
    }

    @Override
    public void ShowProgress() {
        // Shows the preload overlay and loads the same URL into the small preview through Glide
        // while the full bitmap downloads.
        rl_preload.setVisibility(View.VISIBLE);
        glideUtils.displayImage(getActivity(),picUrl,iv_preload);
    }

    @Override
    public void ResultImagesDetailSuccess(Bitmap bitmap) {
        // Hides the overlay so the decoded bitmap in photoView becomes visible.
        rl_preload.setVisibility(View.GONE);
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void ResultImagesDetailFailure(String failureStr) {
        // Only the spinner is hidden; the overlay and its preview stay on screen. The toast text
        // is fixed, and failureStr is not shown.
        progressBar.setVisibility(View.GONE);
        UtilsToast.getInstance(getActivity()).toast("原图加载失败");
    }
}
