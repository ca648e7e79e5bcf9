// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.TagManager (a client of the Play
// services host and Google's servers): loads the app's default container from its resources and
// keeps one data layer per app.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;

public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /**
     * No server can be reached here, so the container is the default one in the app's resources;
     * the status fails when that resource can't be read.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Status status;
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
            // Opening the resource is the only check; its content is never parsed.
            status = new Status(Status.SUCCESS);
        } catch (Resources.NotFoundException | IOException e) {
            status = new Status(Status.INTERNAL_ERROR);
        }
        return new PendingResult<>(new ContainerHolder(containerId, status));
    }
}
