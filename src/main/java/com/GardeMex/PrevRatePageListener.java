package com.GardeMex;

import android.view.View;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class PrevRatePageListener implements View.OnClickListener
{
    final RateChartActivity rateChartActivity;    

        PrevRatePageListener(RateChartActivity rateactivity)
        {
            rateChartActivity = rateactivity;
        }

        public final void onClick(View view)
        {
            rateChartActivity.nextButton.setVisibility(View.VISIBLE);
            RateChartActivity.pageStart -= 50;
            if(RateChartActivity.pageStart == 1)
            	rateChartActivity.prevButton.setVisibility(View.INVISIBLE);
            RateChartActivity.fetchRates() ;            
            try 
    		{
            	rateChartActivity.parseRateXml() ;
    		} catch (XmlPullParserException e) 
    		{
    			e.printStackTrace();
    		} catch (IOException e) 
    		{
    			e.printStackTrace();
    		}
            rateChartActivity.populateList() ;
        }
}
