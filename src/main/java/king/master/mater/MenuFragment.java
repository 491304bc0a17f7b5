/*
 * Shows the navigation menu and acts on each item by matching its title text. My Favorite opens
 * the favorite activity, and Rate Me opens this app's store page. Share App sends a plain-text
 * message through a chooser, and More App opens a store developer page. Home and unknown titles do
 * nothing. Every path returns false from the selection listener, so NavigationView does not mark
 * the item as selected.
 */
package king.master.mater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import king.master.hindiganesha.R;

public class MenuFragment  extends  Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_menu, container, false);


        NavigationView vNavigation = (NavigationView) v.findViewById(R.id.vNavigation);
        vNavigation.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Items are matched by their exact English titles, so a renamed or
                        // translated menu entry falls through to the final else and is ignored.
                        String title=(String) item.getTitle();
                        Intent intent =null;
                        // Home leaves intent null and skips straight to the final return.
                        if(!title.equals("Home")) {
                            if (title.equals("My Favorite"))
                            {
                                intent = new Intent(getActivity(), favorite.class);

                            }
                            else if (title.equals("Rate Me"))
                            {
                                intent = new Intent(Intent.ACTION_VIEW);
                                // The store page is found from this app's own package name.
                                intent.setData(Uri.parse("market://details?id=" +
                                        getActivity().getPackageName()));
                            }
                            else if (title.equals("Share App")) {
                                // Any failure while building or starting the share is swallowed,
                                // and the branch returns without reaching the shared startActivity
                                // below.
                                try {
                                    Intent sharingIntent = new Intent(
                                            Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                                            getString(R.string.app_name));

                                    // The message holds the app name followed by this app's store
                                    // link, each set off by blank lines.
                                    String shareMessage = "\n" + getString(R.string.app_name) + "\n\n";
                                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id="
                                            + getActivity().getPackageName() + "\n\n";
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    startActivity(Intent.createChooser(sharingIntent, "choose one"));

                                } catch (Exception e) {
                                }
                                return false;
                            }


                            else if (title.equals("More App"))
                            {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" ));
                            }
                            else
                            {
                                // Unknown titles are ignored.
                                return false;
                            }
                       // Reached by My Favorite, Rate Me and More App, each with intent already
                       // set. The fallback start is outside the try, so a second
                       // ActivityNotFoundException is not caught here.
                       try {
                           startActivity( intent);
                       } catch (ActivityNotFoundException e) {
                           // No store app takes Rate Me's market: link, so the store's web page opens.
                           intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
                                   getActivity().getPackageName()));
                           startActivity( intent);
                       }
                        }
                        return false;
                    }

                }
        );
          return v;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



}
