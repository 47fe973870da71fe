package app.util.predicates;

import h9.c_2;

import java.util.Collection;

/**
 * A predicate that returns a Boolean telling whether the element is in items. Each kind value
 * gives the same membership test.
 */
public final class ContainsPredicate implements c_2 {
	public final int kind;
	public final Collection items;

	public ContainsPredicate(int kind, Collection items) {
		this.kind = kind;
		this.items = items;
	}

	@Override
	public final Object invoke(Object obj) {
		boolean found = false;
		Object element = obj;
		switch (kind) {
			case 0:
				if (items.contains(element)) found = true;
				return found;
			default:
				if (items.contains(element)) found = true;
				return found;
		}
	}
}
