/*
 * Checks the two hotline screens reached from the organisation page's title-bar button, which
 * opens a dialog with two items. contactScreen logs in a seed account, launches
 * OrganizationActivity with a url extra, taps that button and picks the dialog item by index, then
 * returns the screen that was started. The contact test grants CALL_PHONE before tapping and
 * expects a direct ACTION_CALL. The complaint test leaves the permission absent and plays the
 * permission result in by hand, first denied and then granted.
 */
package com.nordaro.wpad.main.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J87: the hotline screens behind the organisation page's "联系我们". */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /** Opens entry 0 (联系方式) or 1 (投诉咨询) from the organisation page as PeopleSecurityFragment starts it. */
    private static Activity contactScreen(int entry) {
        Host.loginAs("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizationActivity.class);
        intent.putExtra("url", "https://h5.example/#/console/organization");
        Activity org = Host.launch(OrganizationActivity.class, intent).get();
        org.findViewById(R.id.tv_title_right_top_txt).performClick();
        // The latest dialog is the one the title button just opened; its items are indexed from 0.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(entry);
        // Lets the item click run on the main looper before the started screen is taken.
        Host.idle(10);
        return Host.follow();
    }

    /** With CALL_PHONE granted, a tap dials the number directly, without the hyphen. */
    @Test
    public void contactCallsHotline() {
        // Granted on the application before the screen opens, so the tap finds the permission
        // already held and dials at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity contact = contactScreen(0);
        assertTrue(contact instanceof ContactActivity);
        assertTrue(Host.texts(contact.getWindow().getDecorView()).contains("联系方式"));
        contact.findViewById(R.id.tv_name_val6).performClick();
        Host.idle(10);
        // The shadow of the contact screen records the intent the tap started.
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010055500200", call.getDataString());
    }

    /** Without CALL_PHONE the tap asks for it; the call follows the grant, a refusal only toasts. */
    @Test
    public void complaintAsksPermissionThenCalls() {
        Activity complaint = contactScreen(1);
        assertTrue(complaint instanceof Contact_ComplaintActivity);
        assertTrue(Host.texts(complaint.getWindow().getDecorView()).contains("投诉咨询"));
        complaint.findViewById(R.id.tv_name_val5).performClick();
        Host.idle(10);
        // Without the permission, the request itself appears as a started activity carrying the
        // request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(complaint).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(complaint).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Robolectric does not answer the request, so the test calls onRequestPermissionsResult
        // itself with the request code and permissions that were asked for.
        complaint.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing and leaves only the toast.
        assertEquals(null, shadowOf(complaint).getNextStartedActivity());
        assertEquals(complaint.getString(R.string.you_have_to_agree_phone_permission), ShadowToast.getTextOfLatestToast());

        // Granted on the app as well, so the app's permission state agrees with the granted result
        // passed in next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        complaint.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(complaint).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // This line keeps its hyphen in the tel: URI, unlike the number on the contact screen.
        assertEquals("tel:0100-55500100", call.getDataString());
    }
}
