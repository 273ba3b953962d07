/*
 * Looks up the current agency's record and stores the data-centre URL for the build's environment
 * in preferences under key_platform_url.
 */
package com.quatelin.amble.utils;

import android.content.Context;
import android.util.Log;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.BuildConfig;
import com.quatelin.amble.R;
import com.quatelin.rm_agency_info.AgencyInfo;
import com.quatelin.rm_agency_info.AgencyNotFoundException;
import com.quatelin.rm_agency_info.model.AgencyInfoModel;

import java.io.IOException;

public class AgencyInfoUtil {

  public static void getAgencyUrl(final Context context) {

    try {
      AgencyInfo.getAgency(AmbleApp.getAgency(), new AgencyInfo.GotAgencyCallback() {
        @Override
        public void gotAgency(AgencyInfoModel agencyInfoModel) {
          // The URL is picked from the agency's data-centre entries by the BuildConfig.ENVIRONMENT
          // key, so each build environment resolves to its own platform address.
          String baseUrl = agencyInfoModel.getAgency().getDataCentreURL().get(BuildConfig.ENVIRONMENT).getAsString();
          Log.i("URL", baseUrl);
          PreferencesHelper.write(context.getResources().getString(R.string.key_platform_url), baseUrl);
        }

        // On failure, or on either caught exception, nothing is written, so the stored URL keeps
        // its previous value.
        @Override
        public void failed(String error) {
          Log.i("FAILED", error);
        }
      });
    } catch(IOException e) {

    } catch(AgencyNotFoundException e) {

    }
  }
}
