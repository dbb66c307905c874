/*
 * Stores a tab index in LiveData through setValue, which must be called on the main thread;
 * nothing here reads the value back.
 */
package com.draviren.smartjobcard.ui.JobCardListingActivityViewManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the tab index of a FragmentJobCardListing.
 */
public class PageViewModel extends ViewModel {

    private MutableLiveData<Integer> mIndex = new MutableLiveData<>();

    public void setIndex(int index) {
        mIndex.setValue(index);
    }
}
