package com.facebook.ads.internal.x;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Returns the share of target's visible area that no view drawn above it covers, from 0 to 1.
 * Returns null when either view is null.
 */
class d_2 {
    // Share of target's visible area that is not covered by views drawn above it.
    @Nullable
    @VisibleForTesting
    static Float a(View root, View target) {
        if (root != null && target != null) {
            // A target that is not VISIBLE scores 0 without walking the tree.
            if (target.getVisibility() != View.VISIBLE) {
                return Float.valueOf(0.0f);
            }
            List covers = new LinkedList();
            Stack stack = new Stack();
            stack.push(root);
            // targetSeen becomes 1 once target has been popped.
            int uncoveredArea = 0;
            int targetSeen = 0;
            while (!stack.empty()) {
                View view = (View) stack.pop();
                if (view.getVisibility() == View.VISIBLE) {
                    if (view == target) {
                        targetSeen = 1;
                    } else if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        // Children are pushed last-first so they pop in child order. Views popped
                        // after target draw later, so they count as covering it.
                        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                            stack.push(viewGroup.getChildAt(childCount));
                        }
                    } else if (targetSeen != 0 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.getZ() > target.getZ())) {
                        covers.add(view);
                    }
                }
            }
            float f;
            if (covers.isEmpty()) {
                f = 1.0f;
            } else {
                Rect rect = new Rect();
                // A target with no on-screen rectangle scores 0, even though covers were found.
                if (!target.getGlobalVisibleRect(rect)) {
                    return Float.valueOf(0.0f);
                }
                int targetArea = rect.width() * rect.height();
                Set hashSet = new HashSet();
                hashSet.add(rect);
                Iterator it = covers.iterator();
                while (it.hasNext()) {
                    View cover = (View) it.next();
                    rect = new Rect();
                    if (!cover.getGlobalVisibleRect(rect)) {
                        continue;
                    }
                    Set hashSet2 = new HashSet();
                    Iterator it2 = hashSet.iterator();
                    while (it2.hasNext()) {
                        // Every remaining piece is cut by this cover, so the set always holds only
                        // uncovered fragments. Each cut gets its own copy, as a() narrows it.
                        hashSet2.addAll(a((Rect) it2.next(), new Rect(rect)));
                    }
                    hashSet = hashSet2;
                }
                Iterator it3 = hashSet.iterator();
                while (it3.hasNext()) {
                    Rect rect2 = (Rect) it3.next();
                    uncoveredArea += rect2.width() * rect2.height();
                }
                // Example: a 100x100 target with a 50x100 cover on its left leaves 5000/10000 =
                // 0.5.
                f = ((float) uncoveredArea) / ((float) targetArea);
            }
            return Float.valueOf(f);
        } else {
            return null;
        }
    }

    // Parts of rect left uncovered by rect2; rect2 is narrowed to the overlap.
    @VisibleForTesting
    static Set<Rect> a(Rect rect, Rect rect2) {
        Set<Rect> hashSet = new HashSet();
        if (rect2.intersect(rect)) {
            // The four strips are full-height left and right, plus top and bottom between them.
            // They never overlap, so summing their areas counts nothing twice.
            hashSet.add(new Rect(rect.left, rect.top, rect2.left, rect.bottom));
            hashSet.add(new Rect(rect2.left, rect.top, rect2.right, rect2.top));
            hashSet.add(new Rect(rect2.right, rect.top, rect.right, rect.bottom));
            hashSet.add(new Rect(rect2.left, rect2.bottom, rect2.right, rect.bottom));
            Set<Rect> hashSet2 = new HashSet();
            for (Rect rect3 : hashSet) {
                // Strips of zero width or height appear when the cover touches an edge, and are
                // dropped.
                if (rect3.width() > 0 && rect3.height() > 0) {
                    hashSet2.add(rect3);
                }
            }
            return hashSet2;
        }
        // With no overlap, rect survives whole and rect2 is left unchanged.
        hashSet.add(rect);
        return hashSet;
    }
}
