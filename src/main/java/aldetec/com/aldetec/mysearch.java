/*
 * Shows a search screen with seven tab-like text views. Tapping a tab highlights it, resets the
 * other six and swaps the fragment in layoutToReplace. The adv_search tab shows an adv_search
 * fragment. Every other tab, and the initial screen, shows a new quicksearchfragment. The only
 * state kept between taps is search_checker, which each tab sets to its own number from 0 to 6.
 * Both the back arrow and the system back key close the activity.
 */
package aldetec.com.aldetec;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class mysearch extends AppCompatActivity implements View.OnClickListener
{
    ImageView back_btn;
    /**
     * The seven views below act as tabs. They are told apart in onClick by view id, not by these
     * fields.
     */
    TextView adv_search, quick_search,occupation,patti,keyword,education,memberid;
    /**
     * Holds the last chosen tab: quick_search 0, adv_search 1, occupation 2, education 3, memberid
     * 4, keyword 5, patti 6. It starts at 0 to match the quick search fragment shown by onCreate,
     * and only onClick changes it.
     */
    int search_checker = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below plus the layoutToReplace container. If
        // an id is missing, findViewById returns null and the following setOnClickListener call
        // throws NullPointerException.
        setContentView(R.layout.mysearch);

        back_btn = (ImageView) findViewById(R.id.back_btn);

        // The back arrow closes the activity directly, just as onBackPressed does.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        quick_search = (TextView) findViewById(R.id.quick_search);
        adv_search = (TextView) findViewById(R.id.adv_search);
        occupation = (TextView) findViewById(R.id.occupation);
        education = (TextView) findViewById(R.id.education);
        memberid = (TextView) findViewById(R.id.memberid);
        patti = (TextView) findViewById(R.id.otherspatti);
        keyword = (TextView) findViewById(R.id.keyword);

        // The activity itself handles all seven clicks. A new tab needs a registration here and a
        // matching case in onClick, or its taps do nothing.
        quick_search.setOnClickListener(this);
        adv_search.setOnClickListener(this);
        occupation.setOnClickListener(this);
        education.setOnClickListener(this);
        memberid.setOnClickListener(this);
        patti.setOnClickListener(this);
        keyword.setOnClickListener(this);

        // Sets the first screen before any tab is tapped. The starting tab colours therefore come
        // from the layout, not from onClick. Unlike the fragments made in onClick, this one is not
        // marked with setRetainInstance.
        quicksearchfragment quicksearchfragment=new quicksearchfragment();
        // Each replace is added to the back stack without a name. Because onBackPressed finishes
        // the activity, the back key never pops these entries one by one.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                quicksearchfragment).addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v)
    {
        // Each case follows the same steps: highlight the tapped view, reset the other six, record
        // search_checker, then replace the container with a new fragment. For example, tapping
        // education gives it #FDCD00 behind opaque black text (#FF000000), gives the rest #D40000
        // behind opaque white text (#FFFFFFFF), sets search_checker to 3 and shows a
        // quicksearchfragment.
        switch (v.getId())
        {
            case R.id.quick_search:
                quick_search.setBackgroundColor(Color.parseColor("#FDCD00"));
                quick_search.setTextColor(Color.parseColor("#FF000000"));

                // All six other tabs are reset because the previously highlighted tab is not
                // remembered. Leaving one out would leave two tabs highlighted after a switch.
                adv_search.setBackgroundColor(Color.parseColor("#D40000"));
                adv_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                occupation.setBackgroundColor(Color.parseColor("#D40000"));
                occupation.setTextColor(Color.parseColor("#FFFFFFFF"));

                education.setBackgroundColor(Color.parseColor("#D40000"));
                education.setTextColor(Color.parseColor("#FFFFFFFF"));

                memberid.setBackgroundColor(Color.parseColor("#D40000"));
                memberid.setTextColor(Color.parseColor("#FFFFFFFF"));

                keyword.setBackgroundColor(Color.parseColor("#D40000"));
                keyword.setTextColor(Color.parseColor("#FFFFFFFF"));

                patti.setBackgroundColor(Color.parseColor("#D40000"));
                patti.setTextColor(Color.parseColor("#FFFFFFFF"));

                search_checker = 0;
                quicksearchfragment quicksearchfragment=new quicksearchfragment();
                // setRetainInstance(true) keeps this fragment instance across configuration
                // changes of the activity instead of recreating it.
                quicksearchfragment.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        quicksearchfragment).addToBackStack(null).commit();
                break;

            // This is the only case that shows the adv_search fragment. The cases from occupation
            // onward reuse quicksearchfragment and differ only in the search_checker value and
            // which tab is highlighted.
            case R.id.adv_search:
                adv_search.setBackgroundColor(Color.parseColor("#FDCD00"));
                adv_search.setTextColor(Color.parseColor("#FF000000"));

                quick_search.setBackgroundColor(Color.parseColor("#D40000"));
                quick_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                occupation.setBackgroundColor(Color.parseColor("#D40000"));
                occupation.setTextColor(Color.parseColor("#FFFFFFFF"));

                education.setBackgroundColor(Color.parseColor("#D40000"));
                education.setTextColor(Color.parseColor("#FFFFFFFF"));

                memberid.setBackgroundColor(Color.parseColor("#D40000"));
                memberid.setTextColor(Color.parseColor("#FFFFFFFF"));

                keyword.setBackgroundColor(Color.parseColor("#D40000"));
                keyword.setTextColor(Color.parseColor("#FFFFFFFF"));

                patti.setBackgroundColor(Color.parseColor("#D40000"));
                patti.setTextColor(Color.parseColor("#FFFFFFFF"));

                search_checker = 1;
                adv_search adv_search1=new adv_search();
                adv_search1.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        adv_search1).addToBackStack(null).commit();
                break;

            case R.id.occupation:
                occupation.setBackgroundColor(Color.parseColor("#FDCD00"));
                occupation.setTextColor(Color.parseColor("#FF000000"));

                adv_search.setBackgroundColor(Color.parseColor("#D40000"));
                adv_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                quick_search.setBackgroundColor(Color.parseColor("#D40000"));
                quick_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                education.setBackgroundColor(Color.parseColor("#D40000"));
                education.setTextColor(Color.parseColor("#FFFFFFFF"));

                memberid.setBackgroundColor(Color.parseColor("#D40000"));
                memberid.setTextColor(Color.parseColor("#FFFFFFFF"));

                keyword.setBackgroundColor(Color.parseColor("#D40000"));
                keyword.setTextColor(Color.parseColor("#FFFFFFFF"));

                patti.setBackgroundColor(Color.parseColor("#D40000"));
                patti.setTextColor(Color.parseColor("#FFFFFFFF"));

                // The value 2 separates this tab from quick search (0), even though both show the
                // same fragment class.
                search_checker = 2;
                quicksearchfragment quicksearchfragment1=new quicksearchfragment();
                quicksearchfragment1.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        quicksearchfragment1).addToBackStack(null).commit();
                break;

            case R.id.education:
                education.setBackgroundColor(Color.parseColor("#FDCD00"));
                education.setTextColor(Color.parseColor("#FF000000"));

                adv_search.setBackgroundColor(Color.parseColor("#D40000"));
                adv_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                quick_search.setBackgroundColor(Color.parseColor("#D40000"));
                quick_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                occupation.setBackgroundColor(Color.parseColor("#D40000"));
                occupation.setTextColor(Color.parseColor("#FFFFFFFF"));

                memberid.setBackgroundColor(Color.parseColor("#D40000"));
                memberid.setTextColor(Color.parseColor("#FFFFFFFF"));

                keyword.setBackgroundColor(Color.parseColor("#D40000"));
                keyword.setTextColor(Color.parseColor("#FFFFFFFF"));

                patti.setBackgroundColor(Color.parseColor("#D40000"));
                patti.setTextColor(Color.parseColor("#FFFFFFFF"));

                search_checker = 3;
                quicksearchfragment quicksearchfragment2=new quicksearchfragment();
                quicksearchfragment2.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        quicksearchfragment2).addToBackStack(null).commit();
                break;

            case R.id.memberid:
                memberid.setBackgroundColor(Color.parseColor("#FDCD00"));
                memberid.setTextColor(Color.parseColor("#FF000000"));

                adv_search.setBackgroundColor(Color.parseColor("#D40000"));
                adv_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                quick_search.setBackgroundColor(Color.parseColor("#D40000"));
                quick_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                occupation.setBackgroundColor(Color.parseColor("#D40000"));
                occupation.setTextColor(Color.parseColor("#FFFFFFFF"));

                education.setBackgroundColor(Color.parseColor("#D40000"));
                education.setTextColor(Color.parseColor("#FFFFFFFF"));

                keyword.setBackgroundColor(Color.parseColor("#D40000"));
                keyword.setTextColor(Color.parseColor("#FFFFFFFF"));

                patti.setBackgroundColor(Color.parseColor("#D40000"));
                patti.setTextColor(Color.parseColor("#FFFFFFFF"));

                search_checker = 4;
                quicksearchfragment quicksearchfragment3=new quicksearchfragment();
                quicksearchfragment3.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        quicksearchfragment3).addToBackStack(null).commit();
                break;

            case R.id.keyword:
                keyword.setBackgroundColor(Color.parseColor("#FDCD00"));
                keyword.setTextColor(Color.parseColor("#FF000000"));

                adv_search.setBackgroundColor(Color.parseColor("#D40000"));
                adv_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                quick_search.setBackgroundColor(Color.parseColor("#D40000"));
                quick_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                occupation.setBackgroundColor(Color.parseColor("#D40000"));
                occupation.setTextColor(Color.parseColor("#FFFFFFFF"));

                education.setBackgroundColor(Color.parseColor("#D40000"));
                education.setTextColor(Color.parseColor("#FFFFFFFF"));

                memberid.setBackgroundColor(Color.parseColor("#D40000"));
                memberid.setTextColor(Color.parseColor("#FFFFFFFF"));

                patti.setBackgroundColor(Color.parseColor("#D40000"));
                patti.setTextColor(Color.parseColor("#FFFFFFFF"));

                search_checker = 5;
                quicksearchfragment quicksearchfragment4=new quicksearchfragment();
                quicksearchfragment4.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        quicksearchfragment4).addToBackStack(null).commit();
                break;

            // The statements come in a different order here, but the same seven views are
            // recoloured.
            case R.id.otherspatti:
                patti.setBackgroundColor(Color.parseColor("#FDCD00"));
                patti.setTextColor(Color.parseColor("#FF000000"));

                quick_search.setBackgroundColor(Color.parseColor("#D40000"));
                quick_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                occupation.setBackgroundColor(Color.parseColor("#D40000"));
                occupation.setTextColor(Color.parseColor("#FFFFFFFF"));

                education.setBackgroundColor(Color.parseColor("#D40000"));
                education.setTextColor(Color.parseColor("#FFFFFFFF"));

                memberid.setBackgroundColor(Color.parseColor("#D40000"));
                memberid.setTextColor(Color.parseColor("#FFFFFFFF"));

                keyword.setBackgroundColor(Color.parseColor("#D40000"));
                keyword.setTextColor(Color.parseColor("#FFFFFFFF"));

                adv_search.setBackgroundColor(Color.parseColor("#D40000"));
                adv_search.setTextColor(Color.parseColor("#FFFFFFFF"));

                search_checker = 6;
                quicksearchfragment quicksearchfragment5=new quicksearchfragment();
                quicksearchfragment5.setRetainInstance(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutToReplace,
                        quicksearchfragment5).addToBackStack(null).commit();
                break;
        }
    }

    /**
     * Calls finish without calling super, so the whole activity closes at once instead of first
     * popping the fragment back stack.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }
}
