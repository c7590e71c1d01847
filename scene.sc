image {
  resolution 800 600
  aa 0 1
}

camera {
  type pinhole
  fov 45
  aspect %ASPECTRATIO%
  transform row %LDDCAMERA%
}

light {
  type point
  color 1 1 1
  power 800
  p 10 20 15
}

background {
  color 0.55 0.7 0.9
}

shader {
  name ground
  type diffuse
  diff 0.8 0.8 0.8
}

object {
  shader ground
  type plane
  p 0 %LOWESTPOINT% 0
  n 0 1 0
}

shader {
  name mat1
  type diffuse
  diff 0.95 0.95 0.95
}

shader {
  name mat21
  type diffuse
  diff 0.7 0.05 0.05
}

shader {
  name mat23
  type diffuse
  diff 0.05 0.2 0.6
}

shader {
  name mat24
  type diffuse
  diff 0.95 0.8 0.05
}

shader {
  name mat26
  type diffuse
  diff 0.05 0.05 0.05
}

shader {
  name mat194
  type diffuse
  diff 0.6 0.6 0.6
}
