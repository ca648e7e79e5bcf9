package com.pelvinex.android.vdca.base;

import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.vmcp.utils.RuntimePermissionHelper;

import javax.inject.Inject;

/**
 * Handles one permission request at a time. needPermission must set runtimePermissionType before
 * results are accepted.
 */
public class RequestPermissionViewModel extends ViewModel {
    private MutableLiveData<RequestPermissionState> permissionStateMutableLiveData;
    public RuntimePermissionHelper.RuntimePermissionType runtimePermissionType;

    @Inject
    public RequestPermissionViewModel() {
        this.permissionStateMutableLiveData = new MutableLiveData<>();
    }

    /**
     * When clearState is true, granted is emitted without prompting. A context other than CLEAR or
     * UNCLEAR emits nothing.
     */
    public void needPermission(RuntimePermissionHelper.RuntimePermissionType runtimePermissionType, boolean clearState) {
        this.runtimePermissionType = runtimePermissionType;
        if (clearState) { //Permission is already granted.
            permissionStateMutableLiveData.setValue(RequestPermissionState.PERMISSION_GRANTED_BY_USER);
        } else {
            // runtimePermissionType and its permission context must be non-null.
            if (runtimePermissionType.getPermissionContext().equals(RuntimePermissionHelper.PermissionContext.CLEAR)) {
                permissionStateMutableLiveData.setValue(RequestPermissionState.REQUEST_PERMISSION);
            } else if (runtimePermissionType.getPermissionContext().equals(RuntimePermissionHelper.PermissionContext.UNCLEAR)) {
                permissionStateMutableLiveData.setValue(RequestPermissionState.SHOW_RATIONALE_AND_REQUEST_PERMISSION);
            }
        }
    }

    /**
     * Runtime Permission result received
     * @param requestCode request code for permissions
     * @param permissions list of permission requested
     * @param grantResults the grant results for the corresponding permissions.
     *                      [Possible values are either PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED]
     * @param needRationaleDisplay should SHOW RATIONALE be the next option
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, boolean needRationaleDisplay) {
        // Results are ignored if they arrive before needPermission or carry a different request
        // code.
        if(runtimePermissionType == null || requestCode != runtimePermissionType.getRequestCode()){
            return;
        }
        // grantResults is indexed alongside permissions, so it must be at least as long. An empty
        // permissions array emits PERMISSION_GRANTED_BY_USER.
        for (int i = 0, len = permissions.length; i < len; i++) {
            // The first denial decides the state and ends the scan. needRationaleDisplay applies
            // to the whole request, not to each permission.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (needRationaleDisplay) {
                    //Condition when permission denied by user the first time.
                    permissionStateMutableLiveData.setValue(RequestPermissionState.PERMISSION_DENIED_FOR_FIRST_TIME);
                } else {
                    //Permission denied second time and the OS will not prompts the user for the permission anymore
                    //Neither will the SHOW RATIONAL text.
                    //This is when user should be taken to settings to manually allow the permission prompts.
                    permissionStateMutableLiveData.setValue(RequestPermissionState.LINK_TO_SETTINGS);
                }
                return;
            }
        }
        //There was no denied permissions, yay!
        permissionStateMutableLiveData.setValue(RequestPermissionState.PERMISSION_GRANTED_BY_USER);
    }

    public enum RequestPermissionState {
        PERMISSION_GRANTED_BY_USER,
        LINK_TO_SETTINGS,
        SHOW_RATIONALE_AND_REQUEST_PERMISSION,
        PERMISSION_DENIED_FOR_FIRST_TIME,
        REQUEST_PERMISSION,
    }

    public LiveData<RequestPermissionState> observeRequestPermissionState() {
        return permissionStateMutableLiveData;
    }

}
