/*
 * Receives the success flag of a decompression started by DeleteSelected. On success it shows a
 * success toast and posts RefreshUiAfterExtract to the UI thread, which reloads the list and ends
 * action mode. On failure it shows a failure toast and does not end action mode here.
 */
package com.file.manager.expert.favorite;

import android.widget.Toast;

import com.file.manager.expert.R;
import com.yong.tools.extensions.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DecompressResult extends Lambda implements Function1 {
   final DeleteSelected parent;

   public final void accept(boolean success) {
      if (success) {
         ToastUtils.showToast(this.parent.manager.getActivity(), R.string.decompression_successful, Toast.LENGTH_SHORT);
         this.parent.manager.getActivity().runOnUiThread(new RefreshUiAfterExtract(this));
      } else {
         ToastUtils.showToast(this.parent.manager.getActivity(), R.string.decompressing_failed, Toast.LENGTH_SHORT);
      }

   }

   @Override
   public Object invoke(final Object value) {
      this.accept((Boolean) value);
      return Unit.INSTANCE;
   }

   DecompressResult(DeleteSelected parent) {
      super(1);
      this.parent = parent;
   }
}
