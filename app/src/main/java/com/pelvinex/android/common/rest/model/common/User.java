/*
 * Extends Vuser and also holds a separate Vuser in vuser, so getVuser returns that field rather
 * than this object; it adds a userGuid string.
 */
package com.pelvinex.android.common.rest.model.common;

import com.pelvinex.android.common.rest.model.enrollment.Vuser;

public class User extends Vuser {
    private Vuser vuser;
    private String userGuid;

    public Vuser getVuser() {
        return vuser;
    }

    public void setVuser(Vuser vuser) {
        this.vuser = vuser;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
