package com.GardeMex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.GardeMex.data.ContactCache;
import com.GardeMex.data.ContactEntry;
import com.GardeMex.data.ContactListAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RateChartActivity extends Activity {
	
	public EditText searchField ;
	XmlPullParserFactory parserFactory ;
	XmlPullParser parser ;

	public static String responseXml = "" ;
	ListView rateListView ;
	String[] itemLabels ;
	
	public static int pageStart ;
	public static int rangeEnd ;
	
	public static String hasMore ;
	
	public Button nextButton ;
	public Button prevButton ;
	
	public static void fetchRates()
	{
		HttpClient httpclient = new DefaultHttpClient();
		String data = "";
		
		Log.e("eraz", pageStart + " and" + rangeEnd) ;
		data =  AppSettings.serverUrl + "/SoftSwitch/API/CheckRate.jsp?pinNum="
				+ Uri.encode(GardeMex.username)
				+"&pinPass="
				+ Uri.encode(GardeMex.password).replace("%0D%0A", "")				
				+"&start="
				+Uri.encode(String.valueOf(pageStart))
				+"&end="
				+Uri.encode(String.valueOf(rangeEnd)) ;
		
		Log.e("eraz" , "rate: start=" + pageStart + " end=" + rangeEnd) ;

		try {			
			HttpGet httpget = new HttpGet(data);
			
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			RateChartActivity.responseXml = httpclient.execute(httpget, responseHandler);
			Log.e("rate", "rate: " + RateChartActivity.responseXml) ;			
		} catch (Exception e) {
			Log.e("rate", "rate: " + e) ;
		}		
		
	}
	
	final void populateList()
    {
        ContactListAdapter adapter;
    
        ContactCache.getInstance().entries = AppSettings.rateDetails;
        itemLabels = new String[ContactCache.getInstance().entries.size()];
        
        for (int k = 0; k < itemLabels.length; k++)
        {
            itemLabels[k] = Integer.toString(k + 1);
        }
       
        adapter = new ContactListAdapter(this, itemLabels);
        rateListView.setAdapter(adapter);
    }
	
	public final void parseRateXml() throws IOException, XmlPullParserException
	{
		int eventType ;
		
		ContactEntry currentEntry = null;
		AppSettings.rateDetails.clear();
		
		try
        {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(RateChartActivity.responseXml));
        }
        catch (XmlPullParserException e)
        {
            Log.e("In Rate Chart Activity", "Exception: " + e);
        }    
         
        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) 
        {
            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("ratedetails")) 
                    {
                    	currentEntry = new ContactEntry(AppSettings.rateDetails.size());
                    }
                    if (name.equalsIgnoreCase("code")) 
                    {
                        currentEntry.alternateName = parser.nextText();
                        
                        Log.e("In XmlParse()", "code: " + currentEntry.alternateName) ;
                    }
                    else if (name.equalsIgnoreCase("rate")) 
                    {
                        String rateText = parser.nextText();
                        double rateNum = Double.parseDouble(rateText) * 100 ;
                        DecimalFormat decimalRateNum = new DecimalFormat("##.##");
                        currentEntry.number = String.valueOf(Double.parseDouble(decimalRateNum.format(rateNum))) ;
                        Log.e("In XmlParse()", "rate: " + currentEntry.number) ;
                    }
                    else if (name.equalsIgnoreCase("name")) 
                    {
                    	currentEntry.name = parser.nextText();
                        
                        Log.e("In XmlParse()", "country: " + currentEntry.name) ;
                    }
                    else if (name.equalsIgnoreCase("more")) 
                    {
                    	RateChartActivity.hasMore = parser.nextText();
                    	if(RateChartActivity.hasMore.equalsIgnoreCase("1"))
                    		this.nextButton.setVisibility(View.VISIBLE);
                    }                    
                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("ratedetails"))
                    	AppSettings.rateDetails.add(currentEntry);
                    break;
            }
            eventType = parser.next();
        }

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.layout_ratechart) ;
		
		this.nextButton = (Button)findViewById(R.id.buttonratenext) ;
		this.prevButton = (Button)findViewById(R.id.buttonrateprev) ;
		this.nextButton.setVisibility(View.INVISIBLE);
		this.prevButton.setVisibility(View.INVISIBLE);
		this.searchField = (EditText)findViewById(R.id.search) ;
		
		pageStart = 1 ;			// every time need to set it to 1
		rangeEnd = 50 ;
		
		RateChartActivity.fetchRates() ;
		
		try {
			this.parseRateXml() ;
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		this.rateListView = (ListView)findViewById(R.id.listViewRateChart);
		
		this.populateList() ;
		
		if(RateChartActivity.pageStart == 1)
			this.prevButton.setVisibility(View.GONE);
		
		this.nextButton.setOnClickListener(new NextRatePageListener(this));
		this.prevButton.setOnClickListener(new PrevRatePageListener(this));
		this.searchField.addTextChangedListener(new DialFilterWatcher(this));
	}	

}
