/*
 * A Serializable set of claims, each assigned once through a fluent Builder and never changed,
 * since the class has no setters. The Builder collects the values in any order, and build() passes
 * itself to the private constructor, which copies every field. Gson SerializedName annotations
 * rename four fields for JSON: iss_knd, key_agr, key_dm and software_statement_claimset. toString
 * hands the object to JsonUtil for its JSON text.
 */
package com.pelvinex.android.network.core;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.rest.model.dms.DerivationKeyMethod;
import com.pelvinex.android.common.rest.model.dms.KeyEstablishmentParameters;

import java.io.Serializable;

public class CryptoClaimSet implements Serializable {

    /**
     * A ready value for the iss_knd claim; nothing in this class applies it by default, so callers
     * pass it to withIssKnd themselves.
     */
    public static final String ISSUER_KIND_APP_INSTANCE_ID = "APP_INSTANCE_ID";

    /**
     * The three long claims (iat, exp, nbf) stay 0 when the builder never sets them, since they
     * are primitives.
     */
    private long iat;
    private long exp;
    private String iss;
    /**
     * SerializedName only changes the JSON key Gson uses; the Java field name stays issKnd.
     */
    @SerializedName("iss_knd")
    private String issKnd;
    private String jti;
    @SerializedName("key_agr")
    private KeyEstablishmentParameters keyEstablishmentParameters;
    private String sub;
    /**
     * The array is stored as given, with no copy, so later changes to the caller's array show up
     * here.
     */
    private String[] aud;
    private long nbf;

    @SerializedName("key_dm")
    private DerivationKeyMethod derivationKeyMethod;
    @SerializedName("software_statement_claimset")
    private SoftwareStatementClaimset softwareStatementClaimset;

    /**
     * Private, so Builder.build() is the only way to get an instance; the fields copied here
     * cannot change afterwards.
     */
    private CryptoClaimSet(Builder builder) {
        iat = builder.iat;
        exp = builder.exp;
        iss = builder.iss;
        issKnd = builder.issKnd;
        jti = builder.jti;
        keyEstablishmentParameters = builder.keyEstablishmentParameters;
        sub = builder.sub;
        aud = builder.aud;
        nbf = builder.nbf;
        derivationKeyMethod = builder.derivationKeyMethod;
        softwareStatementClaimset = builder.softwareStatementClaimset;
    }

    public static final class Builder {
        private long iat;
        private long exp;
        private String iss;
        private String issKnd;
        private String jti;
        private KeyEstablishmentParameters keyEstablishmentParameters;
        private String sub;
        private String[] aud;
        private long nbf;
        private DerivationKeyMethod derivationKeyMethod;
        private SoftwareStatementClaimset softwareStatementClaimset;

        /**
         * Returns a new Builder, the same as calling the implicit public constructor; each call
         * starts from empty fields.
         */
        public static Builder aCryptoClaimSet() {
            return new Builder();
        }

        /**
         * Each with-method overwrites the previous value for its field and returns the same
         * builder, so calls can be chained in any order.
         */
        public final Builder withIssKnd(String issKnd) {
            this.issKnd = issKnd;
            return this;
        }

        public final Builder withSub(String sub) {
            this.sub = sub;
            return this;
        }

        public final Builder withAud(String[] aud) {
            this.aud = aud;
            return this;
        }

        public final Builder withIat(long iat) {
            this.iat = iat;
            return this;
        }

        public final Builder withExp(long exp) {
            this.exp = exp;
            return this;
        }

        public final Builder withNbf(long nbf) {
            this.nbf = nbf;
            return this;
        }

        public final Builder withJti(String jti) {
            this.jti = jti;
            return this;
        }

        public final Builder withIss(String iss) {
            this.iss = iss;
            return this;
        }

        public final Builder withKeyEstablishmentParameters(KeyEstablishmentParameters keyEstablishmentParameters) {
            this.keyEstablishmentParameters = keyEstablishmentParameters;
            return this;
        }

        public final Builder withDerivationKeyMethod(DerivationKeyMethod derivationKeyMethod) {
            this.derivationKeyMethod = derivationKeyMethod;
            return this;
        }

        public final Builder withSoftwareStatementClaimset(SoftwareStatementClaimset softwareStatementClaimset) {
            this.softwareStatementClaimset = softwareStatementClaimset;
            return this;
        }

        /**
         * No checks are made here. Fields never set stay null or 0 in the built claim set.
         */
        public final CryptoClaimSet build() {
            return new CryptoClaimSet(this);
        }
    }

    /**
     * Output comes from JsonUtil, so every claim that JsonUtil serializes appears in the text,
     * including the nested parameter objects.
     */
    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }
}
