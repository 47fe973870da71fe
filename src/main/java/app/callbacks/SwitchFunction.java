/*
 * Bundles ten unrelated two-argument functions behind h9.e, choosing one by kind and casting the
 * stored target and both arguments to what that branch needs. Branches 3 and 6 build composable
 * screens. Branches 4 and 5 handle a list-plus-error result from a view model, and branches 7 and
 * 8 search text, returning a pair of index and length, or null. The default branch rejects a flow
 * emission from a coroutine other than the collector's and counts context elements that match.
 */
package app.callbacks;

import ai.review.ui.AiComposables;

import android.graphics.RectF;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.text.TextInclusionStrategy;

import actions.DraftsAction;
import actions.DraftsQueryCallable;

import app.drafts.FolderListKt;
import app.drafts.ReportsFragment;
import app.folderselection.FolderSelectionState;
import app.folderselection.FolderSelectionViewModel;

import com.inmobi.media.Ua;
import com.inmobi.media.V5;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import status.Status;
import status.StatusViewModel;

import nortero.details.main.feature.ai.AiModelInventoryActivity;

public final class SwitchFunction implements h9.e {
	public final int kind;
	public final Object target;

	public SwitchFunction(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		int i = this.kind;
		// In cases 3 and 6, a value from z that equals this Composer.Companion.a sentinel forces a
		// new action object. unit is what the branches with no result of their own return.
		Object companion = Composer.Companion.a;
		s8.w_2 unit = s8.w_2.a;
		Object result = null;
		Object obj = this.target;
		switch (i) {
			case 0:
				return Ua.a((Ua) obj, (String) first, (Map) second);
			case 1:
				return V5.a((V5) obj, (String) first, (Map) second);
			case 2: {
				TextInclusionStrategy textInclusionStrategy = (TextInclusionStrategy) obj;
				RectF rectF = (RectF) first;
				RectF rectF2 = (RectF) second;
				return Boolean.valueOf(textInclusionStrategy.a(RectHelper_androidKt.e(rectF), RectHelper_androidKt.e(rectF2)));
			}
			case 3: {
				AiModelInventoryActivity aiModelInventoryActivity = (AiModelInventoryActivity) obj;
				Composer $this$reading = (Composer) first;
				int it2 = ((Integer) second).intValue();
				int i2 = AiModelInventoryActivity.version;
				// s receives it2 & 1 and whether the low two bits differ from 2, so flags of 2
				// pass (0, false). When s returns false, F runs instead of the body.
				if ($this$reading.s(it2 & 1, (it2 & 3) != 2)) {
					boolean changedInstance$iv = $this$reading.B(aiModelInventoryActivity);
					Object value$iv = $this$reading.z();
					// A new ActionDispatcher with selector 26 is created and passed to t only when
					// B reports a change or z returned the sentinel; otherwise the object from z
					// is reused.
					if (changedInstance$iv || value$iv == companion) {
						ActionDispatcher actionDispatcher = new ActionDispatcher(aiModelInventoryActivity, 26);
						$this$reading.t(actionDispatcher);
						value$iv = actionDispatcher;
					}
					AiComposables.AiScreen((h9.a_2) value$iv, null, $this$reading, 0);
				} else {
					$this$reading.F();
				}
				return unit;
			}
			case 4: {
				StatusViewModel this$0 = (StatusViewModel) obj;
				List list = (List) first;
				Throwable error = (Throwable) second;
				// The status is pushed even when an error arrived, and the error is only printed,
				// not rethrown.
				this$0.statusRelay.accept(new Status(list));
				if (error != null) {
					error.printStackTrace();
				}
				return unit;
			}
			case 5: {
				j6.c_2 events = ((FolderSelectionViewModel) obj).events;
				List list = (List) first;
				// Unlike case 4, an error drops the update, and nothing is pushed while the relay
				// holds no state. copy$default with mask 2 replaces the first field with the list
				// and keeps the second field from the current state.
				if (((Throwable) second) == null) {
					FolderSelectionState state = (FolderSelectionState) events.a.get();
					if (state != null) {
						events.accept(FolderSelectionState.copy$default(state, list, null, 2));
					}
				}
				return unit;
			}
			case 6: {
				ReportsFragment this$03 = (ReportsFragment) obj;
				Composer $this$reading2 = (Composer) first;
				int it3 = ((Integer) second).intValue();
				if ($this$reading2.s(it3 & 1, (it3 & 3) != 2)) {
					Object folders = this$03.folders;
					boolean changedInstance$iv = $this$reading2.B(this$03);
					Object value$iv = $this$reading2.z();
					if (changedInstance$iv || value$iv == companion) {
						value$iv = new DraftsAction(this$03, 2);
						$this$reading2.t(value$iv);
					}
					h9.a_2 action = (h9.a_2) value$iv;
					// The same reuse check applies to the second object, a DraftsQueryCallable
					// with selector 6, which FolderList receives together with the folders and the
					// DraftsAction.
					boolean changedInstance$iv2 = $this$reading2.B(this$03);
					Object value$iv2 = $this$reading2.z();
					if (changedInstance$iv2 || value$iv2 == companion) {
						value$iv2 = new DraftsQueryCallable(this$03, 6);
						$this$reading2.t(value$iv2);
					}
					FolderListKt.FolderList((List) folders, action, (h9.c_2) value$iv2, $this$reading2, 0);
				} else {
					$this$reading2.F();
				}
				return unit;
			}
			case 7: {
				char[] chars = (char[]) obj;
				CharSequence text = (CharSequence) first;
				int it4 = ((Integer) second).intValue();
				// A non-negative index from q9.i.H0 yields the pair (index, 1), because a match is
				// a single character; a negative index leaves result null. For example, H0
				// returning 4 gives (4, 1).
				int index = q9.i.H0(text, chars, it4, false);
				if (index >= 0) {
					result = new s8.g_2(Integer.valueOf(index), Integer.valueOf(1));
				}
				return result;
			}
			case 8: {
				List strings = (List) obj;
				CharSequence text = (CharSequence) first;
				int startIndex = ((Integer) second).intValue();
				Collection collection = (Collection) strings;
				// Finds the first of the strings occurring at or after startIndex, as (index, string)
				s8.g_2 match = null;
				search: {
					// With exactly one string, the search is a single q9.i.G0 call on that string,
					// whose element is taken from the list or from the iterator.
					if (collection.size() == 1) {
						Iterable iterable = (Iterable) collection;
						Object single;
						if (iterable instanceof List) {
							List list = (List) iterable;
							int size = list.size();
							if (size != 0) {
								if (size == 1) {
									single = list.get(0);
								} else {
									okio.a_2.j("List has more than one element.");
									single = null;
								}
							} else {
								org.apache.http.message.a_2.g("List is empty.");
								single = null;
							}
						} else {
							Iterator iterator = iterable.iterator();
							if (!iterator.hasNext()) {
								org.apache.http.message.a_2.g("Collection is empty.");
								return result;
							}
							single = iterator.next();
							if (iterator.hasNext()) {
								okio.a_2.j("Collection has more than one element.");
								return result;
							}
						}
						String string = (String) single;
						int index = q9.i.G0(text, string, startIndex, false, 4);
						if (index >= 0) {
							match = new s8.g_2(Integer.valueOf(index), string);
						}
					} else {
						// Otherwise startIndex is clamped to 0, and positions are tried from there
						// toward text.length() using the progression's step. At each position the
						// strings are tested in collection order, so the earliest position wins
						// and, at a given position, the first matching string wins even if a
						// longer one also matches.
						n9.b_2 progression = new n9.d_2(startIndex = startIndex < 0 ? 0 : startIndex, text.length(), 1);
						boolean isString = text instanceof String;
						int step = progression.c;
						int last = progression.b;
						if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
							while (true) {
								String found = null;
								for (Object candidate : collection) {
									String s = (String) candidate;
									// For String text, regionMatches returns false when the region
									// would run past the end, so a string longer than the
									// remaining text never matches at that position.
									boolean matches = isString
											? s.regionMatches(0, (String) text, startIndex, s.length())
											: q9.i.O0(s, false, 0, text, startIndex, s.length());
									if (matches) {
										found = s;
										break;
									}
								}
								if (found != null) {
									match = new s8.g_2(Integer.valueOf(startIndex), found);
									break search;
								}
								if (startIndex == last) {
									break;
								}
								startIndex += step;
							}
						}
					}
				}
				if (match != null) {
					// The (index, string) match becomes (index, length). For example, strings
					// ["ab", "cd"] searched in "xxcd" from 0: positions 0 and 1 fail, and position
					// 2 matches "cd", giving (2, 2).
					result = new s8.g_2(match.a, Integer.valueOf(((String) match.b).length()));
				}
				return result;
			}
			default: {
				x9.u_2 collector = (x9.u_2) obj;
				int count = ((Integer) first).intValue();
				w8.e element = (w8.e) second;
				w8.f_2 key = element.getKey();
				w8.e collectElement = collector.s.get(key);
				// For the t9.c1_2.a key, the two elements are checked as jobs by walking parents
				// rather than by plain identity.
				if (key == t9.c1_2.a) {
					t9.d1_2 collectJob = (t9.d1_2) collectElement;
					t9.d1_2 emissionParent = (t9.d1_2) element;
					// Walks up the scope coroutines to the job the emission belongs to
					while (emissionParent != null) {
						if (emissionParent == collectJob || !(emissionParent instanceof y9.q_2)) {
							result = emissionParent;
							break;
						}
						t9.n_2 handle = (t9.n_2) t9.m1_2.b.get((y9.q_2) emissionParent);
						if (handle != null) {
							emissionParent = handle.getParent();
							continue;
						}
						emissionParent = null;
					}
					// The walk stops at collectJob, at the first element that is not a y9.q_2, or
					// at null when no handle is found; any stopping point other than collectJob
					// throws.
					if (result != collectJob) {
						throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
								+ result + ", expected child of " + collectJob
								+ ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
								.toString());
					}
					// When both jobs are null the check passes, but count is left unchanged.
					if (collectJob != null) {
						count++;
					}
				} else if (element != collectElement) {
					count = Integer.MIN_VALUE;
				} else {
					count++;
				}
				return count;
			}
		}
	}
}
