/*
 * Builds one multipart POST per call from a list of files, wraps the body so each chunk written
 * reports progress, and enqueues it on the client that HttpRequest shares. The OkHttp callback
 * receives the raw answer, without HttpResponse unwrapping.
 */
package com.garrilix.network.upload.utils;

import android.text.TextUtils;

import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.network.upload.listener.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传: posts files as multipart form data (part name "files") with the shared client and the
 * logged-in user's token, reporting the bytes written to a progress listener.
 */
public class OKHttpUtils {

    /**
     * @param url a full URL, or a path relative to the API gateway ("TEST")
     */
    public static void doPostRequestFile(String url, List<File> files, ProgressListener progressListener, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // All files share the part name "files" and are added in list order. An empty list makes
        // build() throw IllegalStateException, since OkHttp needs at least one part.
        for (File file : files) {
            builder.addFormDataPart("files", file.getName(), RequestBody.create(file, mediaType(file)));
        }
        String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : HttpRequest.getBaseUrl("TEST") + url;
        Request.Builder request = new Request.Builder()
                .url(fullUrl)
                .post(new ProgressRequestBody(builder.build(), progressListener));
        String token = SPUtil.getString("SP_KEY_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            request.header(HttpRequest.TOKEN_HEADER, "Bearer " + token);
        }
        // enqueue returns at once. The callback and the progress reports both run on OkHttp's
        // threads, not the main thread.
        HttpRequest.getClient().newCall(request.build()).enqueue(callback);
    }

    private static MediaType mediaType(File file) {
        // The type comes from the lowercased extension, so "IMG.JPG" is sent as image/jpeg. Any
        // other extension falls back to application/octet-stream.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        } else if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (name.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        } else if (name.endsWith(".mp4")) {
            return MediaType.parse("video/mp4");
        }
        return MediaType.parse("application/octet-stream");
    }

    /**
     * Counts the bytes as the body is written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the delegate write returns, so a failed write
                    // is never reported. With a total of 1000 written as 600 then 400, the
                    // listener sees (600, 1000, false) and then (1000, 1000, true).
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        listener.onProgress(written, total, written == total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // Flushing pushes the bytes still held in the buffer through the counting sink;
            // without it the last chunk and the done report could be missed.
            buffered.flush();
        }
    }
}
