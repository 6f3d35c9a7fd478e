/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class RequestParams {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void addBodyParameter(String name, String value) {
        // Adding a second parameter under the same name replaces the first in this stub; xUtils 2
        // keeps both.
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    /** Sets the headers on conn and sends the body: the entity, or the body parameters as multipart/form-data. */
    public void writeTo(HttpURLConnection conn) throws IOException {
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        if (bodyEntity == null && bodyParams.isEmpty()) {
            return;
        }
        String boundary = "----" + UUID.randomUUID();
        if (bodyEntity == null) {
            // Only in this stub are string-only parameters sent as multipart/form-data; xUtils 2
            // sends them URL-encoded and switches to multipart only when a file is added.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        }
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        if (bodyEntity != null) {
            bodyEntity.writeTo(out);
        } else {
            for (Map.Entry<String, Object> p : bodyParams.entrySet()) {
                Object v = p.getValue();
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"";
                if (v instanceof File) {
                    head += "; filename=\"" + ((File) v).getName() + "\"\r\nContent-Type: application/octet-stream";
                }
                out.write((head + "\r\n\r\n").getBytes("UTF-8"));
                if (v instanceof File) {
                    InputStream in = new FileInputStream((File) v);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                } else {
                    out.write(((String) v).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        out.close();
    }
}
