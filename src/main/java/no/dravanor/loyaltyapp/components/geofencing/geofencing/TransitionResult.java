/*
 * Immutable outcome of the resolver, built through the static factory. NOTIFY results carry title,
 * body, identifier and deep link, with a null error. IGNORE results carry only an identifier and
 * an error reason, and their text fields are null. equals, hashCode and toString cover all six
 * fields, so two results are equal exactly when every field matches.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionResult {

	/**
	 * The public Factory constructor takes a marker argument and ignores it.
	 */
	public static final TransitionResult.Factory factory = new TransitionResult.Factory(null);

	private final NotificationDecision action;

	private final String title;

	private final String body;

	private final String identifier;

	private final String deepLink;

	private final String error;

	private TransitionResult(NotificationDecision action, String title, String body, String identifier, String deepLink, String error) {
		this.action = action;
		this.title = title;
		this.body = body;
		this.identifier = identifier;
		this.deepLink = deepLink;
		this.error = error;
	}

	public final NotificationDecision getAction() { return this.action; }

	public final String getTitle() { return this.title; }

	public final String getBody() { return this.body; }

	public final String getIdentifier() { return this.identifier; }

	public final String getDeepLink() { return this.deepLink; }

	public final String getError() { return this.error; }

	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder builder = new java.lang.StringBuilder().append("TransitionResult(action=").append(this.action).append(", title=").append(this.title).append(", body=").append(this.body).append(", identifier=").append(this.identifier).append(", deepLink=").append(this.deepLink).append(", error=");
		return builder.append(this.error).append(')').toString();
	}

	@Override
	public int hashCode() {
		// action is hashed without a null check, since both factory methods set it; each string
		// field adds 0 when null.
		int result = this.action.hashCode();
		java.lang.String value = this.title;
		result = result * 31 + (value == null ? 0 : value.hashCode());
		value = this.body;
		result = result * 31 + (value == null ? 0 : value.hashCode());
		value = this.identifier;
		result = result * 31 + (value == null ? 0 : value.hashCode());
		value = this.deepLink;
		result = result * 31 + (value == null ? 0 : value.hashCode());
		value = this.error;
		result = result * 31 + (value == null ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TransitionResult))
			return false;
		TransitionResult that = (TransitionResult)other;
		// Identity comparison is enough for enum constants.
		if (this.action != that.action)
			return false;
		if (!Intrinsics.areEqual(this.title, that.title))
			return false;
		if (!Intrinsics.areEqual(this.body, that.body))
			return false;
		if (!Intrinsics.areEqual(this.identifier, that.identifier))
			return false;
		if (!Intrinsics.areEqual(this.deepLink, that.deepLink))
			return false;
		if (!Intrinsics.areEqual(this.error, that.error))
			return false;
		return true;
	}

	// Each set bit in defaultsMask replaces the matching argument with its null default
	TransitionResult(NotificationDecision action, java.lang.String title, java.lang.String body, java.lang.String identifier, java.lang.String deepLink, java.lang.String error, int defaultsMask, DefaultConstructorMarker marker) {
		// Example: mask 0x22 sets title and error to null and keeps the other arguments; bit 1 is
		// never tested, so action is always passed through.
		this(action, (defaultsMask & 2) != 0 ? null : title, (defaultsMask & 4) != 0 ? null : body,
				(defaultsMask & 8) != 0 ? null : identifier, (defaultsMask & 0x10) != 0 ? null : deepLink,
				(defaultsMask & 0x20) == 0 ? error : null);
	}


	public static final class Factory {
		private Factory() {
			super();
		}

		public Factory(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * The error stays null for results that notify.
		 */
		public final TransitionResult createNotify(String title, String body, String identifier, String deepLink) {
			return new TransitionResult(NotificationDecision.NOTIFY, title, body, identifier, deepLink, null);
		}

		/**
		 * The identifier may be an empty string when the resolver had no group.
		 */
		public final TransitionResult createIgnored(String error, String identifier) {
			return new TransitionResult(NotificationDecision.IGNORE, null, null, identifier, null, error);
		}
	}

}
