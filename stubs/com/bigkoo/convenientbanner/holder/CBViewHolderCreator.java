// Stands in for the ConvenientBanner library (not served by any registry here): only the members
// this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the holder for one banner page from a view inflated from getLayoutId().
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
