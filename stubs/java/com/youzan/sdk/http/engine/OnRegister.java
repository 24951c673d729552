// Stand-in for the Youzan shop SDK (an outside shop service): the answer to a user registration.
package com.youzan.sdk.http.engine;

public abstract class OnRegister {
	public abstract void onFailed(QueryError error);

	public abstract void onSuccess();
}
