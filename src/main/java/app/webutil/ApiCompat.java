package app.webutil;

/** Base of the per-API-level helpers such as CookieManagerProvider. */
public class ApiCompat {
}
