/*
 * A Realm transaction that writes position as the profile's sort order, then passes the profile to
 * a0 on the Realm given to the constructor.
 */
package app.events;

import io.realm.Realm;

import model.Profile;

import runtime.Intrinsics;

public final class TupleUpdater implements Realm.Transaction {

	public TupleUpdater(Profile tuple, int position, Realm realm) {
		this.tuple = tuple;
		this.position = position;
		this.realm = realm;
	}

	@Override
	public final void execute(Realm realmDB) {
		Profile tuple = this.tuple;
		Intrinsics.checkNotNullParameter(tuple, "$tuple");
		tuple.setSortOrder(position);
		realm.a0(tuple);
	}

	public final Profile tuple;

	public final int position;

	public final Realm realm;

}
