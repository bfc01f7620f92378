package com.draremex.android.accountlife.ui.live.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VodChatFragmentTest {

    /** The user who rated leaves the replay chat while the rating count is still on its way: the screen closes quietly. */
    @Test
    public void ratingCountAfterLeavingIsDropped() throws Exception {
        VodChatFragment chat = new VodChatFragment();
        chat.setLiveSubjectObjectId("ls1");
        LiveChatFragment4Test.leaveBeforeTheCountArrives(chat);

        assertEquals(1, chat.myPingfenCount);
        assertNull(chat.getActivity());
    }
}
