/*
 * An empty ViewModel with no state, created through an injectable no-argument constructor.
 */
package com.milarex.neobroker.ui.content;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class ContentViewModel extends ViewModel {
    @Inject
    public ContentViewModel() {
    }
}
