// Stand-in for PersistentCookieJar's CookieCache (com.franmontiel.persistentcookiejar.cache), which no
// registry here serves: the in-memory cookie store a PersistentCookieJar reads and writes.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** Its iterator's remove() drops a cookie from the cache. */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, replacing any held cookie with the same name, domain, path and flags. */
    void addAll(Collection<Cookie> cookies);
}
