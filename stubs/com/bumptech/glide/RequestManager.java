// Stand-in for com.bumptech.glide.RequestManager (Glide is not served as a jar): only what this app uses.
package com.bumptech.glide;

public class RequestManager {

    RequestManager() {
    }

    /** A request for a drawable resource. */
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(resourceId);
    }
}
