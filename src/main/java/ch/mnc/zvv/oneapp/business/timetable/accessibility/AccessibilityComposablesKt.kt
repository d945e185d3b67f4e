package ch.mnc.zvv.oneapp.business.timetable.accessibility
