// Stand-in for PersistentCookieJar's CookiePersistor (com.franmontiel.persistentcookiejar.persistence),
// which no registry here serves: the lasting store behind a PersistentCookieJar.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * The library interface also declares clear(), which is absent here.
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /** Stores the cookies, replacing stored cookies with the same identity. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
