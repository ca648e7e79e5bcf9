package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import com.pelvinex.mobileFoundation.dataProvider.Logger
import retrofit.mime.MimeUtil

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset

internal object FormUrlEncodedUtil {

    val CONTENT_TYPE_X_FORM_URLENCODED = "application/x-www-form-urlencoded"
    val UTF_8 = "UTF-8"
    val KEY_AUTH_INFO_HEADER = "Authentication-Info"

    /**
     * This function takes HTTP Body as bytearray and content type as input argument and parse the body based on content type
     * If Body is empty then return an empty string else convert the body based on the charset of the content type (UTF-8 by default)
     * Return the sorted and URL decoded request body
     */
    fun getSortedUrlDecodedRequestBody(requestBodyBytes: ByteArray?, contentType: String): String {
        var inputRequestBody = ""
        var sortedRequestBody = ""

        // A blank content type yields an empty string even when a body is present.
        if (StringUtils.isEmpty(contentType))
            return sortedRequestBody

        if (requestBodyBytes != null && requestBodyBytes.isNotEmpty()) {
            Logger.log("Content Type - $contentType")
            //If body is not null then convert it with charset found from the header
            try {
                val charSet = MimeUtil.parseCharset(contentType, UTF_8)
                inputRequestBody = String(requestBodyBytes, Charset.forName(charSet!!))
                Logger.log("inputRequestBody - $inputRequestBody")
            } catch (e: UnsupportedEncodingException) {
                Logger.log("UnsupportedEncodingException while parsing input request body")
                return inputRequestBody
            }

            //If content type is not x-www-form-urlencoded then no need to sort, url decode and return the input request body
            if (!contentType.substringBefore(';').trim().equals(CONTENT_TYPE_X_FORM_URLENCODED, true)) {
                Logger.log("Sorting not required as content type is not X-FORM-URLENCODED")
                return inputRequestBody
            }

            try {
                // Sorting runs on still-encoded text, so '&' and '=' inside values (sent as %26,
                // %3D) are not taken as separators.
                val sortedBody = sortRequestBodyParams(inputRequestBody)
                // Example: "b=2&a=x%20y" becomes "a=x y&b=2". A '+' also decodes to a space.
                sortedRequestBody = URLDecoder.decode(sortedBody, UTF_8)
                Logger.log("Url decoded sorted request body:$sortedRequestBody")
            } catch (e: UnsupportedEncodingException) {
                Logger.log("Exception getSortedUrlDecodedRequestBody")
            }

        }
        // Empty for a null or empty body, and also when decoding fails.
        return sortedRequestBody
    }

    /**
     * This function takes http body in urlencoded data and sort it by input parameter key name
     * return string as a sorted url encoded data
     *
     * @param urlEncodedReqBody
     * @return String of sorted url encoded parameter data
     */
    private fun sortRequestBodyParams(urlEncodedReqBody: String): String {
        Logger.log("Request Body before sorting: $urlEncodedReqBody")
        println("Request Body before sorting: $urlEncodedReqBody")
        var sortedBody: String? = ""
        if (StringUtils.isEmpty(urlEncodedReqBody)) {
            return ""
        }
        var formUrlEncodedDataList: MutableList<FormUrlEncodedData>? = null

        val amperSand = "&"
        val equalTo = "="

        // An empty last entry from a final '&' is dropped, so "a=1&" gives one pair.
        val keyValuePairs = urlEncodedReqBody.split(amperSand.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var keyAndValue: Array<String>
        if (keyValuePairs.isNotEmpty()) {
            formUrlEncodedDataList = ArrayList()

            for (pair in keyValuePairs) {
                // A limit of 2 keeps later '=' in the value. For example, "k=a=b" gives key "k"
                // and value "a=b", and a bare "flag" gives key "flag" with an empty value.
                keyAndValue = pair.split(equalTo.toRegex(), 2).toTypedArray()
                formUrlEncodedDataList.add(FormUrlEncodedData(keyAndValue[0], keyAndValue.getOrElse(1) { "" }))
            }

            // The sort is stable, so pairs sharing a key keep their original order.
            formUrlEncodedDataList.sort()
        }

        // build the string from sorted formUrlEncodedTemp
        if (formUrlEncodedDataList != null && formUrlEncodedDataList.isNotEmpty() == true) {
            sortedBody = getStringFromList(formUrlEncodedDataList)
        }

        Logger.log("Request Body after sorting: $sortedBody")
        println("Request Body after sorting: $sortedBody")
        return sortedBody.orEmpty()
    }

    /*
     * Return the String from sorted Url Encoded List
     * @param List<FormUrlEncodedData> sortedEncodedList
     * @return String
     */
    private fun getStringFromList(sortedEncodedList: List<FormUrlEncodedData>): String {
        val itr = sortedEncodedList.iterator()

        val ampersand = "&"
        val sb = StringBuilder()
        // '&' goes only between entries, never after the last.
        while (itr.hasNext()) {
            sb.append(itr.next())
            if (itr.hasNext()) {
                sb.append(ampersand)
            }
        }
        return sb.toString()
    }
}
