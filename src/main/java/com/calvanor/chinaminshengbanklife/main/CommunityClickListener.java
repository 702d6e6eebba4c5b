/*
 * Opens the community picker when its dialog option is tapped, then closes that dialog.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.login.CommunityActivity;

final class CommunityClickListener implements View.OnClickListener {
    final MyHomeFragment host;

    CommunityClickListener(MyHomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Launched from the hosting activity with request code 21, so the result arrives in the
        // activity's onActivityResult rather than the fragment's.
        host.getActivity().startActivityForResult(new Intent(host.activity, CommunityActivity.class), 21);
        host.communityDialog.dismiss();
    }
}
