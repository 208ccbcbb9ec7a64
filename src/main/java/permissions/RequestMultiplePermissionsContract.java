/*
 * Request contract for several permissions at once, built around the androidx REQUEST_PERMISSIONS
 * intent action. The input is always a String array. Method a puts that array into the intent.
 * Method b checks each permission in advance and returns a ready result only when nothing is left
 * to request. Method c turns the returned intent into a map from each permission to whether it was
 * granted.
 */
package permissions;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import permissions.a_2;

import java.util.Collections;
import java.util.HashMap;

public final class RequestMultiplePermissionsContract extends a_2 {
   @Override
   public Intent a(Context context, Object input) {
      String[] permissions = (String[]) input;
      return (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
   }

   // Returns a result right away only when every permission is already granted
   @Override
   public a_2.a_3 b(Context context, Object input) {
      String[] permissions = (String[]) input;
      // A null or empty array skips the checks and gets an immediate empty result.
      if (permissions != null && permissions.length != 0) {
         SimpleArrayMap permissionMap = new ArrayMap();
         boolean allGranted = true;
         int count = permissions.length;

         int index;
         boolean isGranted;
         for(index = 0; index < count; ++index) {
            String p = permissions[index];
            // A check result of 0 counts as granted, and every other value counts as denied.
            if (d0.a_2.a(context, p) == 0) {
               isGranted = true;
            } else {
               isGranted = false;
            }

            // Each permission is recorded even after one has been denied, so the map is complete
            // whenever it is returned.
            permissionMap.put(p, isGranted);
            if (!isGranted) {
               allGranted = false;
            }
         }

         a_2.a_3 result;
         if (allGranted) {
            result = new a_2.a_3<>(permissionMap);
         } else {
            // Example: for CAMERA granted and RECORD_AUDIO denied, allGranted ends false and null
            // is returned, not the two-entry map.
            result = null;
         }

         return result;
      } else {
         return new a_2.a_3<>(Collections.emptyMap());
      }
   }

   @Override
   public Object c(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK. Any other code, or a missing intent, falls through to the empty
      // map.
      if (resultCode == -1 && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            HashMap result = new HashMap();
            int index = 0;

            for(int count = permissions.length; index < count; ++index) {
               // Permissions and grant values are paired by index, and a grant value of 0 becomes
               // true.
               result.put(permissions[index], grantResults[index] == 0);
            }

            return result;
         }
      }

      return Collections.emptyMap();
   }
}
