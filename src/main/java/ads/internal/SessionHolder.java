/*
 * Immutable holder for one Session, set at construction.
 */
package ads.internal;

import session.Session;

public final class SessionHolder {

    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }

}
