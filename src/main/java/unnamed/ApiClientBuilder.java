/*
 * Collects a base URL, an optional OkHttpClient and caller-supplied converter and call adapter
 * factories, then assembles them into an ApiClient. setBaseUrl must succeed before build, which
 * otherwise throws. build copies both factory lists, places platform defaults around the caller's
 * entries and hands unmodifiable views to the client, so later edits to the builder's lists do not
 * reach a client already built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ApiClientBuilder {
    public HttpUrl baseUrl;
    public OkHttpClient client;
    public final ArrayList converterFactories = new ArrayList();
    public final ArrayList callAdapterFactories = new ArrayList();

    public final void setBaseUrl(String str) {
        Objects.requireNonNull(str, "baseUrl == null");
        HttpUrl url = HttpUrl.get(str);
        Objects.requireNonNull(url, "baseUrl == null");
        List listPathSegments = url.pathSegments();
        if (!"".equals(listPathSegments.get(listPathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        this.baseUrl = url;
    }

    public final ApiClient build() {
        if (this.baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        OkHttpClient okHttpClient = this.client;
        // With no client configured, each build call makes a new default OkHttpClient.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        OkHttpClient okHttpClient2 = okHttpClient;
        CallbackExecutor executor = PlatformDefaults.executor;
        PlatformSupport platform = PlatformDefaults.platform;
        ArrayList arrayList = this.callAdapterFactories;
        // Call adapters keep the caller's entries first and append the platform's after them.
        ArrayList arrayList2 = new ArrayList(arrayList);
        List listSingletonSupertypes = platform.singletonSupertypes(executor);
        arrayList2.addAll(listSingletonSupertypes);
        List listEmptyList = platform.emptyList();
        int size = listEmptyList.size() + 1;
        ArrayList arrayList3 = this.converterFactories;
        // Converters are ordered as one DefaultConverters, then the caller's entries, then the
        // platform list, and the capacity is sized exactly for all three.
        ArrayList arrayList4 = new ArrayList(size + arrayList3.size());
        arrayList4.add(new DefaultConverters(0));
        arrayList4.addAll(arrayList3);
        arrayList4.addAll(listEmptyList);
        HttpUrl httpUrl = this.baseUrl;
        List listUnmodifiableList = Collections.unmodifiableList(arrayList4);
        List listUnmodifiableList2 = Collections.unmodifiableList(arrayList2);
        listSingletonSupertypes.size();
        return new ApiClient(okHttpClient2, httpUrl, listUnmodifiableList, listUnmodifiableList2, executor);
    }
}
