/*
 * Relays between the detail fragment and the model. The view's request goes to a model that the
 * presenter creates itself, and each model callback maps one-to-one onto a view method. The view
 * reference is held for the presenter's whole lifetime.
 */
package com.sysanex.decoration.photopicker.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sysanex.decoration.photopicker.model.ImagesDetailFragmentModelImpl;
import com.sysanex.decoration.photopicker.view.ImagesDetailFragmentView;

public class ImagesDetailFragmentPresenterImpl implements ImagesDetailFragmentPresenter, ImagesDetailFragmentModelImpl.OnResultListener {
    private ImagesDetailFragmentView imagesdetailfragmentview;
    private ImagesDetailFragmentModelImpl imagesdetailfragmentmodelimpl;

    /**
     * A model is created per presenter, so each fragment gets its own.
     */
    public ImagesDetailFragmentPresenterImpl(ImagesDetailFragmentView imagesdetailfragmentview) {
        this.imagesdetailfragmentview = imagesdetailfragmentview;
        imagesdetailfragmentmodelimpl = new ImagesDetailFragmentModelImpl();
    }

    @Override
    public void RequestImagesDetail(Activity context, String picUrl) {
        // Passes itself as the listener, so results come back through the three methods below.
        imagesdetailfragmentmodelimpl.ImagesDetailRequest(context,picUrl, this);
    }

    @Override
    public void OnImagesDetailStart() {
        imagesdetailfragmentview.ShowProgress();
    }

    @Override
    public void onImagesDetailSuccess(Bitmap bitmap) {
        imagesdetailfragmentview.ResultImagesDetailSuccess(bitmap);
    }

    @Override
    public void onImagesDetailFailure(String failureStr) {
        imagesdetailfragmentview.ResultImagesDetailFailure(failureStr);
    }
}
