/*
 * Stand-in server (stubs/server): the endpoints and their in-memory state. Devices enrol and open
 * sessions; users enrol (with their details, or with a card's activation code and its owner's
 * answers), prove a contact with a one-time code, sign in, recover a username or password, and read
 * and control their cards, all against the issuer's cards (stub-server/cards.json). The app's
 * settings and texts the server hands out are in stub-server/app.json. Codes that the server would
 * text or e-mail are written to the log.
 */
package com.pelvinex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64URL;
import com.pelvinex.stubs.server.StubServer.Reply;
import com.pelvinex.stubs.server.StubServer.Req;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {

    private static final long TOKEN_SECONDS = 900;
    private static final long CODE_SECONDS = 300;
    private static final String UPDATE_REQUIRED = "MOBILE_SERVICE.APP_DEVICES.UnsupportedApp.UpdateRequired";

    /** Thrown to answer at once with an error reply. */
    static final class Failure extends Exception {
        final Reply reply;

        Failure(int status, String reason, String detail, String message) {
            super(reason);
            reply = Reply.error(status, reason, detail, message);
        }
    }

    static final class Device {
        final String subjectId = UUID.randomUUID().toString();
        final String kid = Dms.b64url(Dms.randomBytes(6));
        final String alias;
        final ECKey key;
        volatile Dms.Keys keys;
        volatile JsonObject appDevice;

        Device(String alias, ECKey key) {
            this.alias = alias;
            this.key = key;
        }
    }

    static final class User {
        final String guid = UUID.randomUUID().toString().toUpperCase();
        final String username;
        volatile String password;
        final JsonObject vuser;
        final List<JsonObject> cards = new ArrayList<>();
        volatile boolean verified;
        volatile String otvcCode, otvcContact;
        /** A digital card the signed-in user activated, and whether they answered its questions. */
        volatile JsonObject diCard;
        volatile boolean diVerified;

        User(String username, String password, JsonObject vuser) {
            this.username = username;
            this.password = password;
            this.vuser = vuser;
        }
    }

    /** An access token: a device's own, or a user's (scoped until the user proved a contact). */
    static final class Token {
        final String value = Dms.b64url(Dms.randomBytes(32));
        final Device device;
        final User user;
        final boolean full;
        /** "promise": the user claimed by name and must prove it; "credentials_reset": it did, and may set a password. */
        volatile String scope;
        /** The digital card a "di_activated" or "di_verified" token is for. */
        volatile JsonObject card;
        final long expiresAt = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;

        Token(Device device, User user, boolean full) {
            this.device = device;
            this.user = user;
            this.full = full;
        }
    }

    /** What a checked request carries: its device and the token it presents. */
    static final class Caller {
        final Device device;
        final Token token;

        Caller(Device device, Token token) {
            this.device = device;
            this.token = token;
        }
    }

    private interface Handler {
        Reply handle(Req req, Matcher path) throws Exception;
    }

    private final Dms dms = new Dms();
    private final JsonObject app = read("app.json").getAsJsonObject();
    private final JsonArray issuedCards = read("cards.json").getAsJsonArray();
    private final Map<String, Device> devicesById = new ConcurrentHashMap<>();
    private final Map<String, Device> devicesByKid = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Object[]> authCodes = new ConcurrentHashMap<>();
    /** A card's pending one-time code: panGuid to {contact guid, code}. */
    private final Map<String, String[]> cardCodes = new ConcurrentHashMap<>();
    private final List<Object[]> routes = new ArrayList<>();

    Api() {
        String app = "/dps/apps/[^/]+";
        String user = app + "/users/([^/]+)";
        String oauth = "/apn/vdca-mobile(?:-cws)?/oauth2";
        route("GET", "/dps/errorMessages", this::errorMessages);
        route("GET", app + "/resourceValidators", (r, m) -> Reply.json(setting("resourceValidators")));
        route("GET", "/dps/vapps/([^/]+)/versions/([^/]+)/details", this::features);
        route("GET", "/dps/fieldFormats", this::fieldFormats);
        route("POST", oauth + "/lcm/subject", this::enrolDevice);
        route("POST", "/dps/vapps/([^/]+)/appdevices", this::appDevice);
        route("POST", oauth + "/token", this::deviceToken);
        route("GET", app + "/terms", (r, m) -> Reply.json(setting("terms")));
        route("POST", app + "/resources/validation", this::validateCardPrefix);
        route("POST", app + "/enrollment/v2", this::enrolUser);
        route("POST", app + "/digitalIssuance/questions/v2", this::diQuestions);
        route("POST", app + "/digitalIssuance/cardOwnerVerification/v2", this::diVerify);
        route("GET", app + "/digitalIssuance/details/v2", this::diDetails);
        route("POST", app + "/digitalIssuance/enroll/v2", this::diEnrol);
        route("POST", app + "/digitalIssuance/card", this::diAddCard);
        route("POST", user + "/digitalIssuance/questions/v2", this::diQuestionsForUser);
        route("POST", user + "/digitalIssuance/cardOwnerVerification/v2", this::diVerifyForUser);
        route("POST", oauth + "/token/authorized/code", this::exchangeCode);
        route("GET", user, this::userForVerification);
        route("POST", user + "/otvc/v2", this::requestOtvc);
        route("PUT", user + "/otvc/v2", this::verifyOtvc);
        route("POST", oauth + "/token/probe/reissuance", this::reissueProbe);
        route("POST", oauth + "/token/probe", this::probe);
        route("POST", oauth + "/token/authorized/password", this::passwordGrant);
        route("POST", oauth + "/token/authorized/refreshtoken", this::refreshGrant);
        route("POST", oauth + "/token/renewal", this::renewal);
        route("POST", oauth + "/lcm/token/authorized/revocation", this::revocation);
        route("POST", oauth + "/token/authorized/idproof/promise", this::identityPromise);
        route("POST", oauth + "/lcm/subject/authorized/credentials/reset", this::resetCredentials);
        route("POST", oauth + "/lcm/subject/authorized/credentials/change", this::changePassword);
        route("POST", app + "/identities/v2", this::forgotUsername);
        route("GET", user + "/secure/v2", this::secureUser);
        route("POST", "/dps/vapps/[^/]+/appdeviceusers/bind", this::bind);
        route("GET", user + "/paymentInstruments/v2", this::cards);
        route("POST", user + "/paymentInstruments/v2", this::addCard);
        route("GET", user + "/paymentInstruments/([^/]+)/v2", this::oneCard);
        route("PATCH", user + "/paymentInstruments/([^/]+)/status", this::cardStatus);
        route("GET", user + "/paymentInstruments/([^/]+)/cardOwnerVerification", this::otpMethods);
        route("POST", user + "/paymentInstruments/([^/]+)/cardOwnerVerification/otpGeneration", this::generateOtp);
        route("PUT", user + "/paymentInstruments/([^/]+)/cardOwnerVerification/otpValidation", this::validateOtp);
        route("GET", user + "/paymentInstruments/([^/]+)/vctc/v1", this::controls);
        route("PUT|POST", user + "/paymentInstruments/([^/]+)/vctc/v1", this::controls);
        route("GET", user + "/paymentInstruments/([^/]+)/(?:balances|accounts)", this::balances);
        route("POST", "/logging/logEvent", (r, m) -> {
            StubServer.LOG.info("crash log: " + r.body);
            return Reply.json(new JsonObject());
        });
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Object[]{Pattern.compile(method), Pattern.compile(pattern), handler});
    }

    Reply dispatch(Req req) throws Exception {
        for (Object[] route : routes) {
            Matcher path = ((Pattern) route[1]).matcher(req.path);
            if (((Pattern) route[0]).matcher(req.method).matches() && path.matches()) {
                return ((Handler) route[2]).handle(req, path);
            }
        }
        return Reply.error(404, "NOT_FOUND", "not_found", "No such resource: " + req.method + " " + req.path);
    }

    // ---- start-up

    private Reply errorMessages(Req req, Matcher m) throws Exception {
        JsonObject all = setting("errorMessages").getAsJsonObject();
        String locale = req.queryParam("locale");
        JsonElement list = all.has(locale) ? all.get(locale) : all.get("en_US");
        JsonObject body = new JsonObject();
        body.add("errorMessages", list);
        String etag = "\"" + Dms.sha256(body.toString()).substring(0, 16) + "\"";
        // The app keeps the tag without its quotes and sends it back so.
        if (etag.replace("\"", "").equals(String.valueOf(req.header("If-None-Match")).replace("\"", ""))) {
            return new Reply(304, null).header("ETag", etag);
        }
        return Reply.json(body).header("ETag", etag);
    }

    private Reply features(Req req, Matcher m) throws Exception {
        if (!m.group(1).equals(setting("vAppId").getAsString())) {
            throw new Failure(404, "MOBILE_SERVICE.APP.NotFound", "not_found", "Unknown application.");
        }
        if (!setting("versions").getAsJsonObject().getAsJsonArray("known").contains(new com.google.gson.JsonPrimitive(m.group(2)))) {
            throw new Failure(403, UPDATE_REQUIRED, "update_required", "This version of the app is no longer supported.");
        }
        return Reply.json(setting("features"));
    }

    private Reply fieldFormats(Req req, Matcher m) {
        JsonObject byCountry = setting("fieldFormats").getAsJsonObject();
        JsonArray formats = new JsonArray();
        String country = req.queryParam("country");
        if (country != null && byCountry.has(country)) {
            for (JsonElement e : byCountry.getAsJsonArray(country)) {
                JsonObject format = e.getAsJsonObject().deepCopy();
                JsonObject pattern = new JsonObject();
                pattern.add("android", format.remove("pattern"));
                format.addProperty("customValidationData",
                        Base64.getEncoder().encodeToString(pattern.toString().getBytes(StandardCharsets.UTF_8)));
                formats.add(format);
            }
        }
        JsonObject body = new JsonObject();
        body.add("fieldFormats", formats);
        return Reply.json(body);
    }

    private Reply enrolDevice(Req req, Matcher m) throws Exception {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        if (!setting("appId").getAsString().equals(str(body, "app_id")) || !"APP_INSTANCE".equals(str(body, "subject_entity"))) {
            throw new Failure(400, "DMS.SUBJECT.InvalidRequest", "invalid_request", "Unknown application or subject.");
        }
        ECKey key = null;
        for (JsonElement k : array(body, "subject_keys")) {
            JsonObject jwk = k.getAsJsonObject().getAsJsonObject("jwk");
            if ("AUTHENTICITY".equals(str(k.getAsJsonObject(), "key_fun")) && jwk != null && "P-256".equals(str(jwk, "crv"))) {
                try {
                    key = new ECKey.Builder(Curve.P_256, new Base64URL(str(jwk, "x")), new Base64URL(str(jwk, "y"))).build();
                } catch (IllegalArgumentException notOnCurve) {
                    key = null;
                }
            }
        }
        if (key == null) {
            throw new Failure(400, "DMS.SUBJECT.InvalidKey", "invalid_request", "The subject's authenticity key is missing.");
        }
        Device device = new Device(str(body, "subject_alias"), key);
        devicesById.put(device.subjectId, device);
        devicesByKid.put(device.kid, device);
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kid", device.kid);
        jwk.addProperty("kty", "EC");
        jwk.addProperty("crv", "P-256");
        jwk.addProperty("use", "sig");
        jwk.addProperty("x", key.getX().toString());
        jwk.addProperty("y", key.getY().toString());
        JsonObject subjectKey = new JsonObject();
        subjectKey.addProperty("key_fun", "AUTHENTICITY");
        subjectKey.add("jwk", jwk);
        JsonArray subjectKeys = new JsonArray();
        subjectKeys.add(subjectKey);
        body.add("subject_keys", subjectKeys);
        body.addProperty("subject_id", device.subjectId);
        body.addProperty("subject_type", "APP_INSTANCE");
        return Reply.json(body);
    }

    private Reply appDevice(Req req, Matcher m) throws Exception {
        Device device = devicesById.get(String.valueOf(req.header("device_id")));
        if (!m.group(1).equals(setting("vAppId").getAsString()) || device == null) {
            throw new Failure(400, "MOBILE_SERVICE.APP_DEVICES.InvalidDevice", "invalid_device", "Unknown application or device.");
        }
        JsonObject versions = setting("versions").getAsJsonObject();
        String version = String.valueOf(req.header("X_MBLAPP_VERSION"));
        if (compareVersions(version, str(versions, "minimum")) < 0) {
            throw new Failure(403, UPDATE_REQUIRED, "update_required", "Please update the app to continue.");
        }
        device.appDevice = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("appUpdateAvailable", compareVersions(version, str(versions, "latest")) < 0);
        reply.addProperty("appVersion", str(versions, "latest"));
        return Reply.json(reply);
    }

    // ---- device session

    private Reply deviceToken(Req req, Matcher m) throws Exception {
        Map<String, String> form = Req.form(req.body);
        String assertion = form.get("assertion");
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type")) || assertion == null) {
            throw new Failure(400, "DMS.TOKEN.InvalidGrant", "invalid_grant", "Unsupported grant.");
        }
        Device device = devicesByKid.get(String.valueOf(JWSObject.parse(assertion).getHeader().getKeyID()));
        JsonObject claims = device == null ? null : Dms.verifyAssertion(assertion, device.key);
        long now = System.currentTimeMillis() / 1000;
        if (claims == null || !device.subjectId.equals(str(claims, "iss")) || !"APP_INSTANCE_ID".equals(str(claims, "iss_knd"))
                || !claims.getAsJsonArray("aud").contains(new com.google.gson.JsonPrimitive(Dms.ISSUER))
                || claims.get("exp").getAsLong() < now - 60 || claims.get("nbf").getAsLong() > now + 60) {
            throw new Failure(401, "DMS.TOKEN.InvalidAssertion", "invalid_grant", "The assertion is not valid.");
        }
        JsonObject agreement = claims.getAsJsonObject("key_agr");
        JsonObject derivation = claims.getAsJsonObject("key_dm");
        if (!"ECDH-ES".equals(str(agreement, "alg")) || !"CONCAT-KDF+S256".equals(str(derivation, "alg"))) {
            throw new Failure(400, "DMS.TOKEN.UnsupportedKeyAgreement", "invalid_request", "Unsupported key agreement.");
        }
        JsonObject ephemeral = agreement.getAsJsonArray("apu_keys").get(0).getAsJsonObject().getAsJsonObject("jwk");
        String x = str(ephemeral, "x"), y = str(ephemeral, "y");
        Dms.Keys keys = dms.derive(x, y, device.subjectId);
        byte[] nonce = Dms.b64urlDecode(str(derivation, "nonce"));
        byte[] serverNonce = Dms.randomBytes(16);
        device.keys = keys;
        Token token = issue(new Token(device, null, true));
        JsonObject authData = new JsonObject();
        authData.addProperty("nonce", str(derivation, "nonce"));
        authData.addProperty("server_nonce", Dms.b64url(serverNonce));
        authData.addProperty("mac_tag", Dms.macTag(keys, device.subjectId, nonce, serverNonce, x, y));
        JsonObject subject = new JsonObject();
        subject.addProperty("subject_id", device.subjectId);
        subject.addProperty("subject_entity", "APP_INSTANCE");
        subject.addProperty("subject_alias", device.alias == null ? "" : device.alias);
        JsonArray subjects = new JsonArray();
        subjects.add(subject);
        JsonObject body = tokenBody(token);
        body.addProperty("subject_id", device.subjectId);
        body.add("subjects", subjects);
        body.add("auth_data", authData);
        return Reply.json(body).header("Server-Authorization", dms.serverAuthorization(device.subjectId, token.value));
    }

    /**
     * Checks the request's Authorization: a PoP JWS (HS256 with the authenticity key of the device named
     * by its iss, over method, path and body hash) or, on the Retrofit 1 path, a Bearer token.
     */
    private Caller caller(Req req) throws Exception {
        String header = req.header("Authorization");
        if (header == null) {
            header = req.header("access_token");
        }
        if (header == null) {
            throw new Failure(401, "UNAUTHORIZED", "invalid_token", "Authorization is missing.");
        }
        if (header.startsWith("Bearer ")) {
            Token token = live(header.substring(7).trim());
            return new Caller(token.device, token);
        }
        if (!header.startsWith("PoP ")) {
            Token token = live(header.trim());
            return new Caller(token.device, token);
        }
        int end = header.indexOf(';');
        JWSObject jws = JWSObject.parse(header.substring(4, end < 0 ? header.length() : end).trim());
        JsonObject unverified = JsonParser.parseString(jws.getPayload().toString()).getAsJsonObject();
        Device device = devicesByKid.get(String.valueOf(str(unverified, "iss")));
        JsonObject claims = device == null || device.keys == null ? null : Dms.verifyPop(jws, device.keys);
        long now = System.currentTimeMillis() / 1000;
        if (claims == null || !req.method.equalsIgnoreCase(str(claims, "method")) || !req.path.equals(str(claims, "path"))
                || claims.get("exp").getAsLong() < now - 60
                || (!req.body.isEmpty() && !bodyHashes(req).contains(str(claims, "body_hash")))) {
            throw new Failure(401, "UNAUTHORIZED", "invalid_token", "The request's proof of possession is not valid.");
        }
        String presented = claims.getAsJsonObject("cnf") == null ? null : str(claims.getAsJsonObject("cnf"), "tkn");
        Token token = tokens.get(String.valueOf(presented));
        if (token != null && token.device != device) {
            throw new Failure(401, "UNAUTHORIZED", "invalid_token", "The token belongs to another device.");
        }
        return new Caller(device, token);
    }

    /** The body's hash; for a form on the Retrofit 1 path also that of its pairs sorted by name and decoded. */
    private static List<String> bodyHashes(Req req) throws Exception {
        List<String> hashes = new ArrayList<>();
        hashes.add(Dms.sha256(req.body));
        String type = req.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            List<String> pairs = new ArrayList<>(List.of(req.body.split("&")));
            pairs.sort(java.util.Comparator.comparing(p -> p.split("=", 2)[0]));
            hashes.add(Dms.sha256(java.net.URLDecoder.decode(String.join("&", pairs), StandardCharsets.UTF_8)));
        }
        return hashes;
    }

    private Token live(String value) throws Failure {
        Token token = tokens.get(value);
        if (token == null || token.expiresAt < System.currentTimeMillis() / 1000) {
            throw new Failure(401, "UNAUTHORIZED", "invalid_token", "The access token is not valid or has expired.");
        }
        return token;
    }

    /** A checked caller whose token is live; with a user path, the token's user must be that user. */
    private Caller authorised(Req req, String userId, boolean needFull) throws Exception {
        Caller caller = caller(req);
        if (caller.token == null) {
            throw new Failure(401, "UNAUTHORIZED", "invalid_token", "The access token is not valid or has expired.");
        }
        live(caller.token.value);
        if (userId != null && (caller.token.user == null || !caller.token.user.guid.equals(userId))) {
            throw new Failure(403, "FORBIDDEN", "forbidden", "The token is not this user's.");
        }
        if (needFull && !caller.token.full) {
            throw new Failure(403, "FORBIDDEN", "insufficient_scope", "The user has not finished signing in.");
        }
        return caller;
    }

    private String decrypt(Req req, Caller caller, String field) throws Exception {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        try {
            return Dms.decrypt(str(body, field), caller.device.keys);
        } catch (Exception e) {
            throw new Failure(400, "DPS_DECRYPTION_FAILED", "invalid_request", "The request cannot be decrypted.");
        }
    }

    private Reply encrypted(Caller caller, JsonElement plain) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("encryptedData", Dms.encrypt(plain.toString(), caller.device.keys));
        return Reply.json(body);
    }

    // ---- enrolment

    private Reply validateCardPrefix(Req req, Matcher m) throws Exception {
        JsonObject request = JsonParser.parseString(req.body).getAsJsonObject();
        String prefix = String.valueOf(str(request, "resourceValue"));
        if (!"CARD_PREFIX".equals(str(request, "resourceType"))) {
            throw new Failure(400, "DPS_INVALID_RESOURCE", "invalid_request", "Only card prefixes are validated.");
        }
        for (JsonElement card : issuedCards) {
            if (prefix.length() >= 6 && str(card.getAsJsonObject(), "number").startsWith(prefix)) {
                return new Reply(200, null);
            }
        }
        throw new Failure(400, "DPS_CARD_NOT_ELIGIBLE", "card_not_eligible", "This card cannot be used with the app.");
    }

    private Reply enrolUser(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        User user = createUser(JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject());
        return new Reply(200, null).header("X-AUTH-CODE", authCode(user, caller.device));
    }

    /** A new user from an Enrollment: username, password, name and the accepted terms. */
    private User createUser(JsonObject enrolment) throws Failure {
        String username = null, password = null;
        for (JsonElement identity : array(enrolment, "identities")) {
            if ("USERNAME".equals(str(identity.getAsJsonObject(), "identityType"))) {
                username = str(identity.getAsJsonObject(), "identityValue");
            }
        }
        for (JsonElement credential : array(enrolment, "credentials")) {
            if ("PASSWORD".equals(str(credential.getAsJsonObject(), "credentialType"))) {
                password = str(credential.getAsJsonObject(), "credentialValue");
            }
        }
        JsonObject vuser = enrolment.getAsJsonObject("user");
        if (username == null || username.isEmpty() || password == null || password.isEmpty() || vuser == null
                || str(vuser, "firstName") == null || str(vuser, "lastName") == null) {
            throw new Failure(400, "DPS_ENROLLMENT_INVALID", "invalid_request", "Username, password and name are required.");
        }
        List<String> accepted = new ArrayList<>();
        JsonObject terms = enrolment.getAsJsonObject("termsAndConditionGuids");
        for (JsonElement guid : terms == null ? new JsonArray() : array(terms, "userTermsAndConditionList")) {
            accepted.add(str(guid.getAsJsonObject(), "guid"));
        }
        for (JsonElement required : setting("terms").getAsJsonArray()) {
            if (!accepted.contains(str(required.getAsJsonObject(), "guid"))) {
                throw new Failure(400, "DPS_TERMS_NOT_ACCEPTED", "terms_not_accepted", "The terms must be accepted.");
            }
        }
        synchronized (users) {
            for (User other : users.values()) {
                if (other.username.equalsIgnoreCase(username)) {
                    throw new Failure(409, "DPS_USERNAME_TAKEN", "username_taken", "This username is taken.");
                }
            }
            User user = new User(username, password, vuser);
            JsonArray contacts = vuser.getAsJsonArray("contacts");
            if (contacts != null) {
                for (JsonElement contact : contacts) {
                    contact.getAsJsonObject().addProperty("guid", UUID.randomUUID().toString());
                }
            }
            users.put(user.guid, user);
            return user;
        }
    }

    /** A one-time X-AUTH-CODE for the device: a user's sign-in, or a digital card's next step (a Token to copy). */
    private String authCode(Object grant, Device device) {
        String code = Dms.b64url(Dms.randomBytes(24));
        authCodes.put(code, new Object[]{grant, device, System.currentTimeMillis() / 1000 + CODE_SECONDS});
        return code;
    }

    private Reply exchangeCode(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        Object[] code = authCodes.remove(String.valueOf(str(body, "code")));
        if (code == null || code[1] != caller.device || (long) code[2] < System.currentTimeMillis() / 1000
                || !"authorized_authorization_code".equals(str(body, "grant_type"))) {
            throw new Failure(400, "DPS_INVALID_AUTH_CODE", "invalid_grant", "The authorization code is not valid.");
        }
        if (code[0] instanceof User) {
            return Reply.json(signedIn(caller.device, (User) code[0]));
        }
        Token step = (Token) code[0];
        Token token = issue(new Token(caller.device, null, false));
        token.scope = step.scope;
        token.card = step.card;
        return Reply.json(tokenBody(token));
    }

    // ---- digital issuance

    /** An issued card that has this activation code and no owner yet. */
    private JsonObject activatedCard(Req req, Caller caller) throws Exception {
        String code = str(JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject(), "activationCode");
        for (JsonElement e : issuedCards) {
            JsonObject card = e.getAsJsonObject();
            if (code != null && code.equals(str(card, "activationCode")) && owner(str(card, "number")) == null) {
                return card;
            }
        }
        throw new Failure(400, "DI_INVALID_ACTIVATION_CODE", "invalid_activation_code", "The activation code is not valid.");
    }

    /** The questions the card's owner must answer: those the issuer holds answers to. */
    private static JsonObject questions(JsonObject card) {
        JsonArray list = new JsonArray();
        for (String[] q : new String[][]{{"birthDate", "birthDate"}, {"ssnLast4", "ssnLastFourOnly"}, {"phoneNumber", "phoneNumber"}}) {
            if (card.has(q[0])) {
                JsonObject question = new JsonObject();
                question.addProperty("questionType", q[1]);
                list.add(question);
            }
        }
        JsonObject body = new JsonObject();
        body.add("questionsList", list);
        return body;
    }

    private Reply diQuestions(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        JsonObject card = activatedCard(req, caller);
        Token step = new Token(caller.device, null, false);
        step.scope = "di_activated";
        step.card = card;
        return Reply.json(questions(card)).header("X-AUTH-CODE", authCode(step, caller.device));
    }

    private Reply diQuestionsForUser(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject card = activatedCard(req, caller);
        caller.token.user.diCard = card;
        caller.token.user.diVerified = false;
        return Reply.json(questions(card));
    }

    /** Each question asked must be answered as the issuer has it (digits compared, so formats may differ). */
    private void verifyOwner(Req req, Caller caller, JsonObject card) throws Exception {
        JsonObject answers = JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject();
        JsonObject ssn = answers.getAsJsonObject("socialSecurity");
        JsonObject phone = answers.getAsJsonObject("phoneNumber");
        JsonObject birth = answers.getAsJsonObject("birthDate");
        boolean ok = (!card.has("birthDate") || birth != null && digits(str(card, "birthDate")).equals(digits(str(birth, "birthDate"))))
                && (!card.has("ssnLast4") || ssn != null && digits(str(ssn, "ssn")).endsWith(str(card, "ssnLast4"))
                    && digits(str(ssn, "ssn")).length() >= 4)
                && (!card.has("phoneNumber") || phone != null && digits(str(phone, "phoneNumber")).endsWith(digits(str(card, "phoneNumber"))));
        if (!ok) {
            throw new Failure(400, "DI_VERIFICATION_FAILED", "verification_failed", "The answers do not match the card's owner.");
        }
    }

    private Reply diVerify(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        if (!"di_activated".equals(caller.token.scope)) {
            throw new Failure(403, "FORBIDDEN", "insufficient_scope", "Activate the card first.");
        }
        verifyOwner(req, caller, caller.token.card);
        tokens.remove(caller.token.value);
        Token step = new Token(caller.device, null, false);
        step.scope = "di_verified";
        step.card = caller.token.card;
        return new Reply(200, null).header("X-AUTH-CODE", authCode(step, caller.device));
    }

    private Reply diVerifyForUser(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        User user = caller.token.user;
        if (user.diCard == null) {
            throw new Failure(403, "FORBIDDEN", "insufficient_scope", "Activate the card first.");
        }
        verifyOwner(req, caller, user.diCard);
        user.diVerified = true;
        return new Reply(200, null);
    }

    private Caller diVerified(Req req) throws Exception {
        Caller caller = authorised(req, null, false);
        if (!"di_verified".equals(caller.token.scope)) {
            throw new Failure(403, "FORBIDDEN", "insufficient_scope", "Verify the card's owner first.");
        }
        return caller;
    }

    /** The verified card's holder and masked number (DIUser). */
    private Reply diDetails(Req req, Matcher m) throws Exception {
        Caller caller = diVerified(req);
        JsonObject card = caller.token.card;
        String holder = str(card, "holder"), number = str(card, "number");
        int space = holder.indexOf(' ');
        JsonObject user = new JsonObject();
        user.addProperty("firstName", space < 0 ? holder : holder.substring(0, space));
        user.addProperty("lastName", space < 0 ? "" : holder.substring(space + 1));
        user.addProperty("maskedCreditCardNumber", "XXXXXXXXXXXX" + number.substring(number.length() - 4));
        return encrypted(caller, user);
    }

    /** Enrols the verified card's owner with the card; the new card's address is in Location. */
    private Reply diEnrol(Req req, Matcher m) throws Exception {
        Caller caller = diVerified(req);
        if (owner(str(caller.token.card, "number")) != null) {
            throw new Failure(409, "DPS_CARD_ALREADY_ENROLLED", "card_exists", "This card is already in use.");
        }
        User user = createUser(JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject());
        user.verified = true;
        JsonObject owned = own(user, caller.token.card);
        tokens.remove(caller.token.value);
        return new Reply(200, null).header("X-AUTH-CODE", authCode(user, caller.device)).header("Location",
                "/dps/apps/" + setting("appId").getAsString() + "/users/" + user.guid + "/paymentInstruments/" + str(owned, "panGuid"));
    }

    private Reply diAddCard(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, true);
        User user = caller.token.user;
        if (user == null || user.diCard == null || !user.diVerified) {
            throw new Failure(403, "FORBIDDEN", "insufficient_scope", "Verify the card's owner first.");
        }
        JsonObject owned = own(user, user.diCard);
        user.diCard = null;
        JsonObject body = new JsonObject();
        body.addProperty("panGuid", str(owned, "panGuid"));
        return Reply.json(body);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Full tokens for a verified user; otherwise a scoped token whose END_USER subject asks for an OTP. */
    private JsonObject signedIn(Device device, User user) {
        Token token = issue(new Token(device, user, user.verified));
        JsonObject body = tokenBody(token);
        if (!user.verified) {
            return challenge(body, device, user, "SOLVE_CHALLENGE");
        }
        String refresh = Dms.b64url(Dms.randomBytes(32));
        refreshTokens.put(refresh, user);
        body.addProperty("refresh_token", refresh);
        return subjects(body, device, user, "AUTHENTICATED", null, "FULL");
    }

    /** The scoped token's END_USER subject asks for the one-time code, and the data lists the contacts for it. */
    private JsonObject challenge(JsonObject body, Device device, User user, String probeType) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "OTP");
        data.addProperty("ref", 1);
        data.addProperty("id", "1");
        data.addProperty("value", "");
        JsonArray dataList = new JsonArray();
        dataList.add(data);
        JsonObject probe = new JsonObject();
        probe.addProperty("type", probeType);
        probe.add("data", dataList);
        JsonArray probes = new JsonArray();
        probes.add(probe);
        JsonObject contacts = new JsonObject();
        contacts.add("contacts", user.vuser.has("contacts") ? user.vuser.get("contacts") : new JsonArray());
        contacts.addProperty("requiresWebViewRegistration", false);
        body.add("data", contacts);
        return subjects(body, device, user, "PROBE", probes, "PARTIAL");
    }

    private static JsonObject subjects(JsonObject body, Device device, User user, String authStatus, JsonArray probes, String status) {
        JsonObject endUser = new JsonObject();
        endUser.addProperty("subject_id", user.guid);
        endUser.addProperty("subject_entity", "END_USER");
        endUser.addProperty("visited_on", System.currentTimeMillis());
        endUser.addProperty("subject_auth_status", authStatus);
        if (probes != null) {
            endUser.add("probes", probes);
        }
        JsonObject appInstance = new JsonObject();
        appInstance.addProperty("subject_id", device.subjectId);
        appInstance.addProperty("subject_entity", "APP_INSTANCE");
        JsonArray subjects = new JsonArray();
        subjects.add(endUser);
        subjects.add(appInstance);
        body.addProperty("userGuid", user.guid);
        body.add("subjects", subjects);
        body.addProperty("auth_status", status);
        return body;
    }

    private Reply userForVerification(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), false);
        JsonObject body = new JsonObject();
        body.add("vuser", caller.token.user.vuser);
        return Reply.json(body);
    }

    /** Sends a code to the user's contact that the OtvcRequest's guid names. */
    private Reply requestOtvc(Req req, Matcher m) throws Exception {
        User user = authorised(req, m.group(1), false).token.user;
        String guid = str(JsonParser.parseString(req.body).getAsJsonObject(), "guid");
        sendCode(user, contactValue(user, guid));
        user.otvcContact = guid;
        return new Reply(200, null);
    }

    private static String contactValue(User user, String guid) throws Failure {
        for (JsonElement c : array(user.vuser, "contacts")) {
            if (guid != null && guid.equals(str(c.getAsJsonObject(), "guid"))) {
                return str(c.getAsJsonObject(), "contactValue");
            }
        }
        throw new Failure(400, "DPS_INVALID_CONTACT", "invalid_request", "No such contact.");
    }

    String oneTimeCode(String username) {
        User user = userNamed(username);
        return user == null ? null : user.otvcCode;
    }

    private User userNamed(String username) {
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    /** Makes a one-time code and logs it, as the real server would text or e-mail it to the contact. */
    private static void sendCode(User user, String contact) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        user.otvcCode = code;
        StubServer.LOG.info("OTVC code for user " + user.username + " (" + contact + "): " + code);
    }

    private Reply verifyOtvc(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), false);
        JsonObject answer = JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject();
        if (!String.valueOf(str(answer, "guid")).equals(caller.token.user.otvcContact)) {
            throw new Failure(400, "DPS_INVALID_OTP", "invalid_otp", "No code was sent to this contact.");
        }
        checkCode(caller.token.user, str(answer, "otvc"));
        return new Reply(200, null);
    }

    private void checkCode(User user, String answer) throws Failure {
        String code = user.otvcCode;
        if (code == null || !code.equals(answer)) {
            throw new Failure(400, "DPS_INVALID_OTP", "invalid_otp", "The code is not correct.");
        }
        user.otvcCode = null;
        user.verified = true;
    }

    /** A new challenge for the scoped user: the code goes to the contact the request names. */
    private Reply reissueProbe(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        User user = caller.token.user;
        if (user == null) {
            throw new Failure(403, "FORBIDDEN", "forbidden", "No user to verify.");
        }
        JsonObject request = JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject();
        JsonObject data = request.getAsJsonObject("data");
        String guid = data == null || data.getAsJsonObject("contact") == null ? null : str(data.getAsJsonObject("contact"), "guid");
        String to = "primary contact";
        if (guid != null) {
            to = contactValue(user, guid);
        }
        sendCode(user, to);
        // The same token and the same kind of challenge: a new code proves nothing yet.
        return Reply.json(challenge(tokenBody(caller.token), caller.device, user,
                "promise".equals(caller.token.scope) ? "PROVE_PROMISE" : "SOLVE_CHALLENGE"));
    }

    /** Resolves the scoped user's challenge with the code the request carries. */
    private Reply probe(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        User user = caller.token.user;
        if (user == null) {
            throw new Failure(403, "FORBIDDEN", "forbidden", "No user to verify.");
        }
        boolean promised = "promise".equals(caller.token.scope);
        String answer = null;
        for (JsonElement ref : array(JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject(), "probes_ref")) {
            JsonObject data = ref.getAsJsonObject().getAsJsonObject("data");
            if (data != null && "1".equals(str(data, "ref"))) {
                answer = str(data, "value");
            }
        }
        checkCode(user, answer);
        tokens.remove(caller.token.value);
        if (!promised) {
            return Reply.json(signedIn(caller.device, user));
        }
        Token reset = issue(new Token(caller.device, user, false));
        reset.scope = "credentials_reset";
        JsonObject body = tokenBody(reset);
        body.addProperty("scope", reset.scope);
        body.addProperty("userGuid", user.guid);
        return Reply.json(body);
    }

    // ---- forgotten username and password

    /** The user names themself; the code that proves it goes to their primary contact. */
    private Reply identityPromise(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        JsonObject request = JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject();
        String username = null;
        for (JsonElement promise : array(request, "promises")) {
            if ("USERNAME".equals(str(promise.getAsJsonObject(), "data_kind"))) {
                username = str(promise.getAsJsonObject(), "data");
            }
        }
        User user = username == null ? null : userNamed(username);
        if (!"authorized_idproof_promise".equals(str(request, "grant_type")) || user == null) {
            throw new Failure(400, "ARM_INVALID_PROMISE", "invalid_grant", "The username is not known.");
        }
        sendCode(user, "primary contact");
        Token token = issue(new Token(caller.device, user, false));
        token.scope = "promise";
        JsonObject body = challenge(tokenBody(token), caller.device, user, "PROVE_PROMISE");
        return Reply.json(body);
    }

    private Reply resetCredentials(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        if (!"credentials_reset".equals(caller.token.scope)) {
            throw new Failure(403, "FORBIDDEN", "insufficient_scope", "The token may not reset credentials.");
        }
        JsonObject credentials = JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject().getAsJsonObject("credentials");
        setPassword(caller.token.user, str(credentials, "to"));
        tokens.remove(caller.token.value);
        return Reply.json(new JsonObject());
    }

    private Reply changePassword(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, true);
        JsonObject credentials = JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject().getAsJsonObject("credentials");
        if (credentials == null || !caller.token.user.password.equals(str(credentials, "from"))) {
            throw new Failure(401, "ARM_INVALID_CREDENTIALS", "invalid_credentials", "The current password is not correct.");
        }
        setPassword(caller.token.user, str(credentials, "to"));
        return Reply.json(new JsonObject());
    }

    /** A new password ends the user's remembered sign-ins. */
    private void setPassword(User user, String password) throws Failure {
        if (password == null || password.isEmpty()) {
            throw new Failure(400, "ARM_INVALID_PASSWORD", "invalid_request", "A new password is required.");
        }
        user.password = password;
        refreshTokens.values().removeIf(u -> u == user);
    }

    /** Sends the username to the contact given, when a user has it; the answer does not tell. */
    private Reply forgotUsername(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        JsonObject request = JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject();
        String contact = str(request, "emailAddress") != null ? str(request, "emailAddress") : str(request, "phoneNumber");
        if (contact == null || contact.isEmpty()) {
            throw new Failure(400, "DPS_INVALID_CONTACT", "invalid_request", "An e-mail address or phone number is required.");
        }
        for (User user : users.values()) {
            for (JsonElement c : array(user.vuser, "contacts")) {
                if (contact.equalsIgnoreCase(String.valueOf(str(c.getAsJsonObject(), "contactValue")))) {
                    StubServer.LOG.info("username reminder to " + contact + ": " + user.username);
                }
            }
        }
        return new Reply(200, null);
    }

    // ---- sign-in

    private Reply passwordGrant(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        JsonObject login = JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject();
        String username = String.valueOf(str(login, "username"));
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username) && user.password.equals(str(login, "password"))) {
                return Reply.json(signedIn(caller.device, user));
            }
        }
        throw new Failure(401, "ARM_INVALID_CREDENTIALS", "invalid_credentials", "The username or password is not correct.");
    }

    private Reply refreshGrant(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        JsonObject login = JsonParser.parseString(decrypt(req, caller, "request")).getAsJsonObject();
        User user = refreshTokens.remove(String.valueOf(str(login, "refresh_token")));
        if (user == null) {
            throw new Failure(401, "ARM_REFRESH_TOKEN_EXPIRED", "9412", "Please sign in with your password.");
        }
        return Reply.json(signedIn(caller.device, user));
    }

    private Reply renewal(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, false);
        if (!"access_token_renewal".equals(Req.form(req.body).get("grant_type"))) {
            throw new Failure(400, "DMS.TOKEN.InvalidGrant", "invalid_grant", "Unsupported grant.");
        }
        tokens.remove(caller.token.value);
        User user = caller.token.user;
        return Reply.json(user != null ? signedIn(caller.device, user)
                : tokenBody(issue(new Token(caller.device, null, caller.token.full))));
    }

    private Reply revocation(Req req, Matcher m) throws Exception {
        Caller caller = caller(req);
        if (caller.token != null) {
            tokens.remove(caller.token.value);
        }
        return new Reply(200, null);
    }

    private Reply secureUser(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject body = new JsonObject();
        body.add("vuser", caller.token.user.vuser);
        return encrypted(caller, body);
    }

    private Reply bind(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, null, true);
        if (!caller.device.subjectId.equals(req.header("device_id"))) {
            throw new Failure(400, "MOBILE_SERVICE.APP_DEVICES.InvalidDevice", "invalid_device", "Unknown device.");
        }
        // The reply names the binding of this app install to this user: one id per device and user.
        JsonObject reply = JsonParser.parseString(req.body).getAsJsonObject();
        reply.addProperty("appDeviceUserID",
                UUID.nameUUIDFromBytes((caller.device.subjectId + caller.token.user.guid).getBytes(StandardCharsets.UTF_8)).toString());
        return Reply.json(reply);
    }

    // ---- cards

    private Reply cards(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonArray list = new JsonArray();
        for (JsonObject card : caller.token.user.cards) {
            list.add(instrument(card));
        }
        JsonObject body = new JsonObject();
        body.add("paymentInstruments", list);
        return encrypted(caller, body);
    }

    /** Adds an issued card whose number, expiry and CVV match, and whose holder is the user. */
    private Reply addCard(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject request = JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject();
        JsonObject sent = request.has("paymentInstrument") ? request.getAsJsonObject("paymentInstrument") : request;
        String number = String.valueOf(str(sent, "accountNumber")).replace(" ", "");
        for (JsonElement e : issuedCards) {
            JsonObject card = e.getAsJsonObject();
            String[] expiry = str(card, "expiry").split("/");
            String holder = str(caller.token.user.vuser, "firstName") + " " + str(caller.token.user.vuser, "lastName");
            if (number.equals(str(card, "number")) && expiry[0].equals(String.format("%02d", parse(String.valueOf(str(sent, "expirationMonth")))))
                    && str(card, "holder").equalsIgnoreCase(holder.trim())
                    && String.valueOf(str(sent, "expirationYear")).endsWith(expiry[1])
                    && (str(sent, "cvv") == null || str(card, "cvv").equals(str(sent, "cvv")))) {
                JsonObject body = new JsonObject();
                body.addProperty("panGuid", str(own(caller.token.user, card), "panGuid"));
                return Reply.json(body);
            }
        }
        throw new Failure(400, "DPS_CARD_NOT_FOUND", "card_not_found", "The card details do not match an issued card.");
    }

    private User owner(String number) {
        for (User user : users.values()) {
            if (user.cards.stream().anyMatch(c -> str(c, "number").equals(number))) {
                return user;
            }
        }
        return null;
    }

    /** The user's own copy of an issued card, with its panGuid; a card has one owner. */
    private JsonObject own(User user, JsonObject issued) throws Failure {
        synchronized (users) {
            if (owner(str(issued, "number")) != null) {
                throw new Failure(409, "DPS_CARD_ALREADY_ENROLLED", "card_exists", "This card is already in use.");
            }
            JsonObject owned = issued.deepCopy();
            owned.addProperty("panGuid", UUID.randomUUID().toString());
            user.cards.add(owned);
            return owned;
        }
    }

    private JsonObject card(Caller caller, String panGuid) throws Failure {
        for (JsonObject card : caller.token.user.cards) {
            if (str(card, "panGuid").equals(panGuid)) {
                return card;
            }
        }
        throw new Failure(404, "DPS_CARD_NOT_FOUND", "card_not_found", "No such card.");
    }

    private JsonObject instrument(JsonObject card) {
        String number = str(card, "number");
        String[] expiry = str(card, "expiry").split("/");
        JsonObject pi = new JsonObject();
        pi.addProperty("panGuid", str(card, "panGuid"));
        pi.addProperty("accountNumberLastFourDigits", number.substring(number.length() - 4));
        pi.addProperty("nameOnCard", str(card, "holder"));
        pi.addProperty("expirationMonth", expiry[0]);
        pi.addProperty("expirationYear", "20" + expiry[1]);
        pi.addProperty("cardType", "VISA");
        pi.addProperty("accountType", "PREPAID_CARD");
        pi.addProperty("currencyCode", card.getAsJsonObject("balances").get("currency").getAsString());
        pi.addProperty("active", true);
        pi.addProperty("primary", true);
        JsonArray features = new JsonArray();
        for (JsonElement e : setting("features").getAsJsonObject().getAsJsonArray("features")) {
            if ("DIGITAL_ISSUANCE".equals(str(e.getAsJsonObject(), "code"))) {
                continue; // how users enrol, not what a card does
            }
            JsonObject feature = new JsonObject();
            feature.addProperty("featureCD", str(e.getAsJsonObject(), "code"));
            feature.addProperty("featureDescription", str(e.getAsJsonObject(), "description"));
            feature.addProperty("activeIndicator", true);
            features.add(feature);
        }
        pi.add("cardFeatures", features);
        return pi;
    }

    private Reply oneCard(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject body = new JsonObject();
        body.add("paymentInstrument", instrument(card(caller, m.group(2))));
        return encrypted(caller, body);
    }

    /** Suspends or resumes the card (UpdateCardStatusRequest); the balances report the new status. */
    private Reply cardStatus(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject card = card(caller, m.group(2));
        String wanted = str(JsonParser.parseString(req.body).getAsJsonObject(), "cardStatus");
        String code = "CARD_SUSPEND".equals(wanted) ? "3" : "CARD_RESUME".equals(wanted) ? "0" : null;
        if (code == null) {
            throw new Failure(400, "DPS_INVALID_CARD_STATUS", "invalid_request", "The card status must be CARD_SUSPEND or CARD_RESUME.");
        }
        card.addProperty("status", code);
        JsonObject body = new JsonObject();
        body.addProperty("panGuid", str(card, "panGuid"));
        body.addProperty("cardStatus", wanted);
        return Reply.json(body);
    }

    /** The user's contacts that can receive a code for the card. */
    private Reply otpMethods(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        card(caller, m.group(2));
        JsonArray methods = new JsonArray();
        for (JsonElement c : array(caller.token.user.vuser, "contacts")) {
            JsonObject method = new JsonObject();
            method.addProperty("contactId", str(c.getAsJsonObject(), "guid"));
            method.addProperty("contactType", str(c.getAsJsonObject(), "contactType"));
            method.addProperty("contactValue", str(c.getAsJsonObject(), "contactValue"));
            methods.add(method);
        }
        JsonObject body = new JsonObject();
        body.addProperty("cardOwnerVerificationEnabled", methods.size() > 0);
        body.add("cardOwnerVerificationMethods", methods);
        return Reply.json(body);
    }

    /** Sends a code for the card to the contact that otpRequestId names. */
    private Reply generateOtp(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject card = card(caller, m.group(2));
        String contactId = String.valueOf(str(JsonParser.parseString(req.body).getAsJsonObject(), "otpRequestId"));
        for (JsonElement c : array(caller.token.user.vuser, "contacts")) {
            if (contactId.equals(str(c.getAsJsonObject(), "guid"))) {
                String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
                cardCodes.put(str(card, "panGuid"), new String[]{contactId, code});
                caller.token.user.otvcCode = code;
                StubServer.LOG.info("card code for user " + caller.token.user.username + " ("
                        + str(c.getAsJsonObject(), "contactValue") + "): " + code);
                return new Reply(200, null);
            }
        }
        throw new Failure(400, "DPS_INVALID_CONTACT", "invalid_request", "No such contact.");
    }

    private Reply validateOtp(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject card = card(caller, m.group(2));
        JsonObject answer = JsonParser.parseString(decrypt(req, caller, "encryptedData")).getAsJsonObject();
        String[] pending = cardCodes.get(str(card, "panGuid"));
        if (pending == null || !pending[0].equals(str(answer, "otpRequestId")) || !pending[1].equals(str(answer, "otp"))) {
            throw new Failure(400, "DPS_INVALID_OTP", "invalid_otp", "The code is not correct.");
        }
        cardCodes.remove(str(card, "panGuid"));
        caller.token.user.otvcCode = null;
        return new Reply(200, null);
    }

    private static final List<String> CONTROL_TYPES = List.of("TCT_ATM_WITHDRAW", "TCT_CROSS_BORDER", "TCT_E_COMMERCE");

    /**
     * The card's controls document (TransactionControlDetails). A card has none ("NOT_ENROLLED")
     * until the first update, which creates it; later updates must name it.
     */
    private Reply controls(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject card = card(caller, m.group(2));
        JsonObject stored = card.getAsJsonObject("controls");
        if (!"GET".equals(req.method)) {
            JsonObject update = JsonParser.parseString(req.body).getAsJsonObject();
            String documentId = str(update, "documentId");
            for (JsonElement c : array(update, "transactionControls")) {
                if (!CONTROL_TYPES.contains(str(c.getAsJsonObject(), "controlType"))) {
                    throw new Failure(400, "VCTC_INVALID_CONTROL", "invalid_request", "Unknown control type.");
                }
            }
            if (stored != null && documentId != null && !documentId.equals(str(stored, "documentId"))) {
                throw new Failure(409, "VCTC_DOCUMENT_MISMATCH", "invalid_request", "The controls document is not this card's.");
            }
            update.addProperty("documentId", stored != null ? str(stored, "documentId") : UUID.randomUUID().toString());
            card.add("controls", update);
            stored = update;
        }
        if (stored == null) {
            JsonObject none = new JsonObject();
            none.addProperty("documentId", "NOT_ENROLLED");
            none.add("globalControls", new JsonArray());
            none.add("transactionControls", new JsonArray());
            return Reply.json(none);
        }
        return Reply.json(stored);
    }

    /** The card's accounts and balances (PaymentInstrumentAccountBalances), from the issuer's data. */
    private Reply balances(Req req, Matcher m) throws Exception {
        Caller caller = authorised(req, m.group(1), true);
        JsonObject card = card(caller, m.group(2));
        JsonObject data = card.getAsJsonObject("balances");
        String number = str(card, "number"), last4 = number.substring(number.length() - 4);
        JsonArray balances = new JsonArray();
        for (String[] kind : new String[][]{{"AVAILABLE", "available", "Available balance"}, {"LEDGER", "ledger", "Current balance"}}) {
            JsonObject balance = new JsonObject();
            balance.addProperty("type", kind[0]);
            balance.addProperty("amount", new java.math.BigDecimal(str(data, kind[1])));
            balance.addProperty("currencyCode", str(data, "currency"));
            balance.addProperty("desc", kind[2]);
            balances.add(balance);
        }
        JsonObject account = new JsonObject();
        account.addProperty("accountNumber", last4);
        account.addProperty("panGuid", str(card, "panGuid"));
        account.addProperty("type", "PREPAID");
        account.addProperty("desc", "Prepaid card");
        account.add("balances", balances);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject status = new JsonObject();
        boolean suspended = "3".equals(str(card, "status"));
        status.addProperty("code", suspended ? "3" : "0");
        status.addProperty("desc", suspended ? "Suspended" : "Active");
        JsonObject body = new JsonObject();
        body.addProperty("cardId", str(card, "panGuid"));
        body.addProperty("accountNumber", last4);
        body.add("cardStatus", status);
        body.add("accounts", accounts);
        return Reply.json(body);
    }

    // ---- helpers

    private Token issue(Token token) {
        tokens.put(token.value, token);
        return token;
    }

    private static JsonObject tokenBody(Token token) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token.value);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", token.expiresAt - System.currentTimeMillis() / 1000);
        return body;
    }

    private JsonElement setting(String name) {
        return app.get(name);
    }

    private static JsonElement read(String name) {
        try (InputStreamReader in = new InputStreamReader(
                Api.class.getResourceAsStream("/stub-server/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
