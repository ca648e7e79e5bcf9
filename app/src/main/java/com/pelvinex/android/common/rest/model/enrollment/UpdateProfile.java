/*
 * Wraps a Vuser for a profile update; setVuser is the only way to fill it, and nothing here reads
 * it back.
 */
package com.pelvinex.android.common.rest.model.enrollment;

public class UpdateProfile {

    private Vuser vuser;

    public void setVuser(Vuser vuser) {
        this.vuser = vuser;
    }
}
