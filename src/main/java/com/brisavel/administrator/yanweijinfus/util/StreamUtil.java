/*
 * Reads an HTTP response body into one string, and returns an empty string for a null response.
 */
package com.brisavel.administrator.yanweijinfus.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class StreamUtil {
    public static String showResponseResult(HttpResponse response) throws IOException {
        if (null == response) {
            return "";
        }

        String result = "";
        HttpEntity httpEntity = response.getEntity();
        InputStream inputStream = httpEntity.getContent();

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        // readLine drops line terminators, so a multi-line body is joined with no separators; the
        // reader decodes with the platform default charset.
        while (null != (line = bufferedReader.readLine())) {
            result += line;
        }
        return result;
    }
}
