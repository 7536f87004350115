/**
 * Computes local clock times and azimuths of sunrise and sunset for one date and place.
 * computeSunTimes turns the date into days from J2000 and calls computeSunPosition for the start
 * of the local day and for one day later. It then steps through 24 hourly intervals, interpolating
 * the sun's coordinates and testing the altitude against a fixed threshold for a sign change. Each
 * crossing is located with a parabola through three samples. Results land in the shared sunTimes
 * array, which is itself returned, so a later call overwrites what an earlier caller holds.
 */
public final class SunTimesCalculator {
   private double pi = Math.PI;
   private double degreesToRadians = this.pi / 180.0D;
   /**
    * 15 degrees times 1.0027379, in radians; one of these is added to the hour angle for each
    * hourly step.
    */
   private double angularRate = 15.0D * this.degreesToRadians * 1.0027379D;
   /**
    * Reset at the start of each computeSunTimes call, so only events found in the current call
    * count.
    */
   private boolean hasSunriseEvent = false;
   private boolean hasSunsetEvent = false;
   private double[] sunriseTime = new double[]{0.0D, 0.0D};
   private double[] sunsetTime = new double[]{0.0D, 0.0D};
   private double sunriseAzimuth = 0.0D;
   private double sunsetAzimuth = 0.0D;
   /**
    * Filled by computeSunPosition: index 0 is read as right ascension and index 1 as declination,
    * both in radians; index 2 is never read.
    */
   private double[] sunCoords = new double[]{0.0D, 0.0D, 0.0D};
   /**
    * Slots for one hourly step: 0 is the step's start, 1 its midpoint and 2 its end; the end
    * values move into slot 0 before the next step.
    */
   private double[] rightAscension = new double[]{0.0D, 0.0D, 0.0D};
   private double[] declination = new double[]{0.0D, 0.0D, 0.0D};
   private double[] altitude = new double[]{0.0D, 0.0D, 0.0D};
   private int year;
   private int month;
   private int day;
   private int sunriseRow = 0;
   private int sunsetRow = 1;
   private double timeZone;
   /**
    * Row sunriseRow (0) holds sunrise and row sunsetRow (1) holds sunset, each as {hour, minute,
    * azimuth in degrees}.
    */
   private double[][] sunTimes = new double[][]{{-1.0D, -1.0D, -1.0D}, {-1.0D, -1.0D, -1.0D}};

   SunTimesCalculator() {
   }

   /**
    * Fills sunCoords for a date given in days from J2000. Both base angles are cut to a fraction
    * of a turn with floor before scaling by 2π, so large day counts stay in range. The v, u and w
    * series then combine into ratios that are passed to HemisphereToggle.atan.
    */
   private void computeSunPosition(double date, double centuries) {
      double longitudeFraction = 0.779072D + date * 0.00273790931D;
      longitudeFraction -= Math.floor(longitudeFraction);
      double meanLongitude = longitudeFraction * 2.0D * this.pi;
      double anomalyFraction = 0.993126D + date * 0.0027377785D;
      anomalyFraction -= Math.floor(anomalyFraction);
      double meanAnomaly = anomalyFraction * 2.0D * this.pi;
      double v = 0.39785D * Math.sin(meanLongitude);
      v -= 0.01D * Math.sin(meanLongitude - meanAnomaly);
      v += 0.00333D * Math.sin(meanLongitude + meanAnomaly);
      v -= centuries * 0.00021D * Math.sin(meanLongitude);
      double u = 1.0D - 0.03349D * Math.cos(meanAnomaly);
      u -= 0.00014D * Math.cos(meanLongitude * 2.0D);
      u += 8.0E-5D * Math.cos(meanLongitude);
      double w = -0.0001D;
      w -= 0.04129D * Math.sin(meanLongitude * 2.0D);
      w += 0.03211D * Math.sin(meanAnomaly);
      w += 0.00104D * Math.sin(meanLongitude * 2.0D - meanAnomaly);
      w -= 0.00035D * Math.sin(meanLongitude * 2.0D + meanAnomaly);
      w -= centuries * 8.0E-5D * Math.sin(meanAnomaly);
      double ratio = w / Math.sqrt(u - v * v);
      this.sunCoords[0] = meanLongitude + HemisphereToggle.atan(ratio / Math.sqrt(1.0D - ratio * ratio));
      ratio = v / Math.sqrt(u);
      this.sunCoords[1] = HemisphereToggle.atan(ratio / Math.sqrt(1.0D - ratio * ratio));
   }

   /**
    * Returns 1, -1 or 0, so a horizon crossing shows up as a sign change; an exact 0 counts as a
    * sign of its own.
    */
   private static int sign(double value) {
      int result;
      if(value > 0.0D) {
         result = 1;
      } else if(value < 0.0D) {
         result = -1;
      } else {
         result = 0;
      }

      return result;
   }

   public final double[][] computeSunTimes(int day, int month, int year, double latitudeDegrees, double latitudeMinutes, boolean negateLatitude, double longitudeDegrees, double longitudeMinutes, boolean negateLongitude, double timeZone) {
      this.timeZone = timeZone;
      // month becomes zero-based for the field, and monthNumber adds the 1 back below.
      --month;
      this.year = year;
      this.month = month;
      this.day = day;
      double latitude = latitudeDegrees + latitudeMinutes / 60.0D;
      double longitude = longitudeDegrees + longitudeMinutes / 60.0D;
      if(negateLatitude) {
         latitude = -latitude;
      }

      if(negateLongitude) {
         longitude = -longitude;
      }

      int monthNumber = this.month + 1;
      int dayOfMonth = this.day;
      int yearNumber = this.year;
      boolean gregorian;
      if(yearNumber < 1583) {
         gregorian = false;
      } else {
         gregorian = true;
      }

      // January and February count as months 13 and 14 of the previous year: for February 2024,
      // yearNumber becomes 2023 and monthNumber becomes 14.
      if(monthNumber == 1 || monthNumber == 2) {
         --yearNumber;
         monthNumber += 12;
      }

      // For yearNumber 2023, century is 20 and gregorianCorrection is 2 - 20 + 5 = -13. Years
      // before 1583 get no correction.
      double century = Math.floor(yearNumber / 100);
      double gregorianCorrection;
      if(gregorian) {
         gregorianCorrection = 2.0D - century + Math.floor(century / 4.0D);
      } else {
         gregorianCorrection = 0.0D;
      }

      // Julian day, then days relative to J2000
      double julianDay = Math.floor(365.25D * (double)(yearNumber + 4716)) + Math.floor(30.6001D * (double)(monthNumber + 1)) + (double)dayOfMonth + gregorianCorrection - 1524.5D;
      double daysSinceJ2000 = julianDay - 2451545.0D;
      double longitudeFraction = longitude / 360.0D;
      double timeOffset = this.timeZone / 24.0D;
      double centuries = daysSinceJ2000 / 36525.0D + 1.0D;
      // Combines the day count, the time-zone offset and the longitude's share of a day, keeps
      // only the fractional day via floor, and converts the result to radians.
      double siderealFraction = (24110.5D + daysSinceJ2000 * 8640184.813D / 36525.0D + timeOffset * 86636.6D + longitudeFraction * 86400.0D) / 86400.0D;
      siderealFraction -= Math.floor(siderealFraction);
      double siderealTime = siderealFraction * 360.0D * this.degreesToRadians;
      // Shifting by timeZone/24 of a day moves the sample window onto the local day; for example,
      // timeZone -3 gives an offset of -0.125 day.
      double startDate = daysSinceJ2000 + timeOffset;
      this.computeSunPosition(startDate, centuries);
      double startRightAscension = this.sunCoords[0];
      double startDeclination = this.sunCoords[1];
      this.computeSunPosition(startDate + 1.0D, centuries);
      double endRightAscension = this.sunCoords[0];
      double endDeclination = this.sunCoords[1];
      // Right ascension wraps at 2π. Adding a turn to the later value keeps the hourly
      // interpolation increasing instead of jumping back.
      if(endRightAscension < startRightAscension) {
         endRightAscension += 2.0D * this.pi;
      }

      this.hasSunriseEvent = false;
      this.hasSunsetEvent = false;
      this.rightAscension[0] = startRightAscension;
      this.declination[0] = startDeclination;

      // Each pass covers clock hour hour to hour+1. Coordinates at the end of the step are
      // interpolated linearly between the two daily positions.
      for(int hour = 0; hour < 24; ++hour) {
         this.rightAscension[2] = startRightAscension + (double)(hour + 1) * (endRightAscension - startRightAscension) / 24.0D;
         this.declination[2] = startDeclination + (double)(hour + 1) * (endDeclination - startDeclination) / 24.0D;
         double hourValue = (double)hour;
         double[] hourAngle = new double[]{0.0D, 0.0D, 0.0D};
         hourAngle[0] = siderealTime - this.rightAscension[0] + hourValue * this.angularRate;
         hourAngle[2] = siderealTime - this.rightAscension[2] + hourValue * this.angularRate + this.angularRate;
         hourAngle[1] = (hourAngle[2] + hourAngle[0]) / 2.0D;
         this.declination[1] = (this.declination[2] + this.declination[0]) / 2.0D;
         double sinLatitude = Math.sin(latitude * this.degreesToRadians);
         double cosLatitude = Math.cos(latitude * this.degreesToRadians);
         double cosZenith = Math.cos(90.833D * this.degreesToRadians);
         // Only the first pass computes the start altitude directly; later passes reuse the
         // previous end value shifted into slot 0.
         if(hourValue <= 0.0D) {
            this.altitude[0] = sinLatitude * Math.sin(this.declination[0]) + cosLatitude * Math.cos(this.declination[0]) * Math.cos(hourAngle[0]) - cosZenith;
         }

         this.altitude[2] = sinLatitude * Math.sin(this.declination[2]) + cosLatitude * Math.cos(this.declination[2]) * Math.cos(hourAngle[2]) - cosZenith;
         // Only hours whose start and end altitudes differ in sign hold a crossing, and the
         // midpoint altitude is computed just for these.
         if(sign(this.altitude[0]) != sign(this.altitude[2])) {
            this.altitude[1] = sinLatitude * Math.sin(this.declination[1]) + cosLatitude * Math.cos(this.declination[1]) * Math.cos(hourAngle[1]) - cosZenith;
            // Fit a parabola through the three samples and solve for the horizon crossing
            double quadraticCoefficient = 2.0D * this.altitude[0] - 4.0D * this.altitude[1] + 2.0D * this.altitude[2];
            double linearCoefficient = -3.0D * this.altitude[0] + 4.0D * this.altitude[1] - this.altitude[2];
            double discriminant = linearCoefficient * linearCoefficient - quadraticCoefficient * 4.0D * this.altitude[0];
            if(!(discriminant < 0.0D)) {
               double root = Math.sqrt(discriminant);
               double crossing = (-linearCoefficient + root) / (quadraticCoefficient * 2.0D);
               // The + root is tried first; the other root replaces it when the first falls
               // outside the step's 0..1 range.
               if(crossing > 1.0D || crossing < 0.0D) {
                  crossing = (-linearCoefficient - root) / (quadraticCoefficient * 2.0D);
               }

               // For example, hour 6 and crossing 0.25 give 6.25, which is stored as hour 6 and
               // minute 15.
               double eventTime = hourValue + crossing;
               double eventHour = Math.floor(eventTime);
               double eventMinute = Math.floor((eventTime - eventHour) * 60.0D);
               double eventHourAngle = hourAngle[0] + crossing * (hourAngle[2] - hourAngle[0]);
               double azimuth = HemisphereToggle.atan2(-Math.cos(this.declination[1]) * Math.sin(eventHourAngle), cosLatitude * Math.sin(this.declination[1]) - sinLatitude * Math.cos(this.declination[1]) * Math.cos(eventHourAngle)) / this.degreesToRadians;
               // The atan2 result in degrees can be negative, so it is brought into 0..360.
               if(azimuth < 0.0D) {
                  azimuth += 360.0D;
               }

               // Rising from below the threshold marks sunrise and falling below marks sunset; a
               // later crossing of the same kind in the day overwrites an earlier one.
               if(this.altitude[0] < 0.0D && this.altitude[2] > 0.0D) {
                  this.sunriseTime[0] = eventHour;
                  this.sunriseTime[1] = eventMinute;
                  this.sunriseAzimuth = azimuth;
                  this.hasSunriseEvent = true;
               }

               if(this.altitude[0] > 0.0D && this.altitude[2] < 0.0D) {
                  this.sunsetTime[0] = eventHour;
                  this.sunsetTime[1] = eventMinute;
                  this.sunsetAzimuth = azimuth;
                  this.hasSunsetEvent = true;
               }
            }
         }

         this.rightAscension[0] = this.rightAscension[2];
         this.declination[0] = this.declination[2];
         this.altitude[0] = this.altitude[2];
      }

      this.sunTimes[this.sunriseRow][0] = this.sunriseTime[0];
      this.sunTimes[this.sunriseRow][1] = this.sunriseTime[1];
      this.sunTimes[this.sunriseRow][2] = this.sunriseAzimuth;
      this.sunTimes[this.sunsetRow][0] = this.sunsetTime[0];
      this.sunTimes[this.sunsetRow][1] = this.sunsetTime[1];
      this.sunTimes[this.sunsetRow][2] = this.sunsetAzimuth;
      // Marker rows: -1 flags a single missing event. A 1000 in the hour slot means no crossing
      // with the last sample below the threshold; a 2000 means no crossing with it above.
      double[] noEvent = new double[]{-1.0D, -1.0D, -1.0D};
      double[] alwaysBelow = new double[]{1000.0D, 0.0D, 0.0D};
      double[] alwaysAbove = new double[]{2000.0D, 0.0D, 0.0D};
      // With no crossing at all, only one row is replaced, chosen by the altitude at the end of
      // the day: the sunrise row with the 1000 marker, or the sunset row with the 2000 marker.
      if(!this.hasSunriseEvent && !this.hasSunsetEvent) {
         if(this.altitude[2] < 0.0D) {
            this.sunTimes[this.sunriseRow] = alwaysBelow;
         } else {
            this.sunTimes[this.sunsetRow] = alwaysAbove;
         }
      } else if(!this.hasSunriseEvent) {
         this.sunTimes[this.sunriseRow] = noEvent;
      } else if(!this.hasSunsetEvent) {
         this.sunTimes[this.sunsetRow] = noEvent;
      }

      return this.sunTimes;
   }
}
