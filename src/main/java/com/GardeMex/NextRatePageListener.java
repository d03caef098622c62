package com.GardeMex;

import android.view.View;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class NextRatePageListener implements View.OnClickListener
{
	final RateChartActivity rateChartActivity;	
     
        NextRatePageListener(RateChartActivity rateChartActivity)
        {
            this.rateChartActivity = rateChartActivity;
        }

        public final void onClick(View view)
        {           
            rateChartActivity.prevButton.setVisibility(View.VISIBLE);
            RateChartActivity.pageStart += 50;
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
            
            if(RateChartActivity.hasMore.equalsIgnoreCase("0"))
            	rateChartActivity.nextButton.setVisibility(View.GONE);
            rateChartActivity.populateList() ;
        }
}
