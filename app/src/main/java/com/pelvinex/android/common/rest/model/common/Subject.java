/*
 * One subject entry from a response, with ID, entity, alias, auth status, visit time and probes
 * under snake_case JSON keys; toString renders it as JSON.
 */
package com.pelvinex.android.common.rest.model.common;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.appdatastore.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subject implements Serializable {
    @SerializedName("subject_id")
    private String subjectId;

    @SerializedName("subject_entity")
    private String subjectEntity;

    @SerializedName("subject_alias")
    private String subjectAlias;

    @SerializedName("subject_auth_status")
    private SubjectAuthStatus subjectAuthStatus;

    @SerializedName("visited_on")
    private Long visitedOn;

    @SerializedName("probes")
    private Probe[] probes;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectEntity() {
        return subjectEntity;
    }

    public String getSubjectAlias() {
        return subjectAlias;
    }

    public SubjectAuthStatus getSubjectAuthStatus() {
        return subjectAuthStatus;
    }

    public Long getVisitedOn() {
        return visitedOn;
    }

    public void setVisitedOn(Long visitedOn) {
        this.visitedOn = visitedOn;
    }

    public Probe[] getProbes() {
        return probes;
    }

    /**
     * A built object gets only subjectId and probes, so entity, alias, status and visitedOn stay
     * null. The probe list is copied into a new array, so probes added to the builder afterwards
     * do not reach a Subject that is already built.
     */
    Subject(Builder builder) {
        subjectId = builder.subjectId;
        probes = builder.probes.toArray(new Probe[builder.probes.size()]);
    }

    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }

    /**
     * The builder can be reused: each build() makes a new Subject from its current state, and with
     * no probes added the array is empty, not null.
     */
    public static class Builder {
        private String subjectId;
        private List<Probe> probes = new ArrayList<>();

        public Builder subjectId(String subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder addProbe(Probe probe) {
            this.probes.add(probe);
            return this;
        }

        public Subject build() {
            return new Subject(this);
        }
    }
}
