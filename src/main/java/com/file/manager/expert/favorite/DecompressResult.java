package com.file.manager.expert.favorite;

import com.file.manager.expert.R;
import com.yong.tools.extensions.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DecompressResult extends Lambda implements Function1 {
   final DeleteSelected parent;

   /**
    * Shows a toast with the decompression outcome. Only success refreshes the list and ends action
    * mode.
    */
   public final void accept(boolean it) {
      if (it) {
         ToastUtils.showToast(this.parent.manager.getActivity(), R.string.decompression_successful, 0);
         // The refresh is posted via runOnUiThread so that view changes happen on the UI thread.
         this.parent.manager.getActivity().runOnUiThread(new RefreshUiAfterExtract(this));
      } else {
         ToastUtils.showToast(this.parent.manager.getActivity(), R.string.decompressing_failed, 0);
      }

   }

   @Override
   public Object invoke(final Object p1) {
      this.accept((Boolean) p1);
      return Unit.INSTANCE;
   }

   DecompressResult(DeleteSelected parent) {
      super(1);
      this.parent = parent;
   }
}
