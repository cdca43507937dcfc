/*
 * Zero-argument callback that, when invoked, runs SpExtends.process on the owner's target and
 * returns Unit, so it fits wherever a Kotlin Function0 is expected.
 */
package com.file.manager.expert.favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionInvoker extends Lambda implements Function0 {

	final ListOwner owner;
	
	ActionInvoker(ListOwner owner) {
		super(0);
		this.owner = owner;
	}
	
	@Override
	public Object invoke() {
		runAction();
		return Unit.INSTANCE;
	}
	
	public final void runAction() {
		SpExtends.process(owner.target);
	}
}
