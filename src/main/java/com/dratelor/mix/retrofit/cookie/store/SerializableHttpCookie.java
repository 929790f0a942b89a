/*
 * Makes an OkHttp Cookie serializable. writeObject stores the cookie's fields one by one.
 * readObject rebuilds a Cookie from them into clientCookie. getCookie returns the rebuilt cookie
 * when there is one, and otherwise the cookie given to the constructor.
 */
package com.dratelor.mix.retrofit.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {
	private static final long serialVersionUID = 6374381323722046732L;

	/**
	 * Both fields are transient, so default serialization skips them; after deserialization cookie
	 * is null and only clientCookie is set.
	 */
	private transient final Cookie cookie;
	private transient Cookie clientCookie;

	public SerializableHttpCookie(Cookie cookie) {
		this.cookie = cookie;
	}

	public Cookie getCookie() {
		// Prefers clientCookie, which is set only by readObject, so a deserialized instance
		// returns its rebuilt cookie.
		Cookie bestCookie = cookie;
		if (clientCookie != null) {
			bestCookie = clientCookie;
		}
		return bestCookie;
	}

	/**
	 * The write order here (name, value, expiresAt, domain, path, secure, httpOnly, hostOnly,
	 * persistent) must match the read order in readObject exactly.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(cookie.name());
		out.writeObject(cookie.value());
		out.writeLong(cookie.expiresAt());
		out.writeObject(cookie.domain());
		out.writeObject(cookie.path());
		out.writeBoolean(cookie.secure());
		out.writeBoolean(cookie.httpOnly());
		out.writeBoolean(cookie.hostOnly());
		out.writeBoolean(cookie.persistent());
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		long expiresAt = in.readLong();
		String domain = (String) in.readObject();
		String path = (String) in.readObject();
		boolean secure = in.readBoolean();
		boolean httpOnly = in.readBoolean();
		boolean hostOnly = in.readBoolean();
		// the persistent flag is read but not applied
		boolean persistent = in.readBoolean();

		Cookie.Builder builder = new Cookie.Builder().name(name).value(value)
				.expiresAt(expiresAt);
		// hostOnly decides whether the domain is set as host-only or as a domain that also matches
		// subdomains.
		if (hostOnly) {
			builder = builder.hostOnlyDomain(domain);
		} else {
			builder = builder.domain(domain);
		}
		builder = builder.path(path);
		if (secure) {
			builder = builder.secure();
		}
		if (httpOnly) {
			builder = builder.httpOnly();
		}
		// The rebuilt cookie is kept in clientCookie, because the final cookie field cannot be
		// assigned here.
		clientCookie = builder.build();
	}
}
