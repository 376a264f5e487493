package ibex4.utils.curves;

import ibex4.logical.XY;
import ibex4.svg.SvgPoint;

	/**
	 * Control points for one circular arc segment. Each method has an int version on XY and a
	 * float version on SvgPoint.
	 */
	public class Bezier 
	{
		private Bezier() { }

		/**
		 *  Approximating a circular arc with a Bezier curve
		 *  
		 * @param clockwise direction of the arc from start to end
		 * @param start start point of the arc
		 * @param end end point of the arc
		 * @param radius radius of the arc
		 * @return the two control points
		 */
		public static BezierResult calculateControlPoints( boolean clockwise, XY start, XY end, int radius )
		{
			BezierResult result = new BezierResult();

			double x0 = start.ax;
			double y0 = start.ay;
			double x3 = end.ax;
			double y3 = end.ay;

			// For a counterclockwise arc the endpoints are swapped. The control points are swapped
			// back at the end, so control1 still lies next to start.
			if( !clockwise )
			{
				x0 = end.ax;
				y0 = end.ay;
				x3 = start.ax;
				y3 = start.ay;
			}
			double x1 = x0;
			double y2 = y3;
			double r = radius;
			
			// each offset is added to the start point, or subtracted if that would leave the start-end range
			double x2 = validateX2( x0, x3, x2BasicCandidate( r ) );
			double y1 = validateY1( y0, y3, y1BasicCandidate( r ) );

			result.control1 = new XY();
			result.control2 = new XY();
			if( clockwise )
			{
				// Casting to int truncates toward zero, so the int version can be off by up to one
				// unit.
				result.control1.ax = ( int )x1;
				result.control1.ay = ( int )y1;
				result.control2.ax = ( int )x2;
				result.control2.ay = ( int )y2;
			}
			else
			{
				result.control2.ax = ( int )x1;
				result.control2.ay = ( int )y1;
				result.control1.ax = ( int )x2;
				result.control1.ay = ( int )y2;
			}
			return result;
		}

		/**
		 * x offset of control point 2 from the start point
		 * @param r radius
		 * @return
		 */
		private static double x2BasicCandidate( double r )
		{
			// For r = 100 this gives about -44.8.
			return r * ( 4 * Math.sqrt( 2 ) - 7 ) / 3;
		}
		
		private static float x2BasicFCandidate( float r )
		{
			return ( float )( r * ( 4 * Math.sqrt( 2 ) - 7 ) ) / 3.0F;
		}
		

		/**
		 * x2 between x0 and x3
		 * @param x0
		 * @param x3
		 * @param x2_basic offset from x0
		 * @return
		 */
		private static double validateX2( double x0, double x3, double x2_basic )
		{
			// If neither candidate falls within the range, the subtracted one is returned anyway.
			double x2 = x2_basic + x0;
			double max = Math.max( x0, x3 );
			double min = Math.min( x0, x3 );
			if( !( min <= x2 && x2 <= max ) )
			{
				// pick the other candidate value
				x2 = -x2_basic + x0;
			}
			return x2;
		}

		private static float validateX2( float x0, float x3, float x2_basic )
		{
			float x2 = x2_basic + x0;
			float max = Math.max( x0, x3 );
			float min = Math.min( x0, x3 );
			if( !( min <= x2 && x2 <= max ) )
			{
				// pick the other candidate value
				x2 = -x2_basic + x0;
			}
			return x2;
		}
		
		/**
		 * y1 between y0 and y3
		 * @param y0
		 * @param y3
		 * @param y1_basic offset from y0
		 * @return
		 */
		private static double validateY1( double y0, double y3, double y1_basic )
		{
			double y1 = y1_basic + y0;
			double max = Math.max( y0, y3 );
			double min = Math.min( y0, y3 );
			if( !( min <= y1 && y1 <= max ) )
			{
				// pick the other candidate value
				y1 = -y1_basic + y0;
			}
			return y1;
		}
		
		private static float validateY1( float y0, float y3, float y1_basic )
		{
			float y1 = y1_basic + y0;
			float max = Math.max( y0, y3 );
			float min = Math.min( y0, y3 );
			if( !( min <= y1 && y1 <= max ) )
			{
				// pick the other candidate value
				y1 = -y1_basic + y0;
			}
			return y1;
		}

	private static double y1BasicCandidate( double r )
	{
		// This is the usual 0.5523 * r quarter-circle factor. For r = 100 it gives about 55.2.
		return 4 * r * ( Math.sqrt( 2 ) - 1 ) / 3;
	}

	private static float y1BasicFCandidate( float r )
	{
		return ( float )( 4 * r * ( Math.sqrt( 2 ) - 1 ) ) / 3;
	}

	public static BezierResultF calculateControlPoints( boolean clockwise, SvgPoint start, SvgPoint end, float radius )
	{
		BezierResultF result = new BezierResultF();

		float x0 = start.x;
		float y0 = start.y;
		float x3 = end.x;
		float y3 = end.y;

		if( !clockwise )
		{
			x0 = end.x;
			y0 = end.y;
			x3 = start.x;
			y3 = start.y;
		}
		float x1 = x0;
		float y2 = y3;
		float r = radius;
		
		// each offset is added to the start point, or subtracted if that would leave the start-end range
		float x2 = validateX2( x0, x3, x2BasicFCandidate( r ) );
		float y1 = validateY1( y0, y3, y1BasicFCandidate( r ) );

		result.control1 = new SvgPoint();
		result.control2 = new SvgPoint();
		if( clockwise )
		{
			result.control1.x = x1;
			result.control1.y = y1;
			result.control2.x = x2;
			result.control2.y = y2;
		}
		else
		{
			result.control2.x = x1;
			result.control2.y = y1;
			result.control1.x = x2;
			result.control1.y = y2;
		}
		return result;
	}
}
